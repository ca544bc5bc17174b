// Stand-in for Minecraft 1.21.1 (not the game's code): a saved value.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    Tag copy();
}
