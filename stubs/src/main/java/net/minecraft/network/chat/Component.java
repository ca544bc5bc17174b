// Stand-in for Minecraft 1.21.1 (not the game's code): chat text.
package net.minecraft.network.chat;

public interface Component {
    /** The text with its siblings; a translatable text gives its key, as no language is loaded here. */
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text); }

    static MutableComponent translatable(String key) { return new MutableComponent(key); }
}
