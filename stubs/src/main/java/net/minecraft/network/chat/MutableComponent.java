// Stand-in for Minecraft 1.21.1 (not the game's code): chat text that can be styled and extended.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    /**
     * Keeps only the latest formatting; Minecraft merges each formatting into the style.
     */
    public MutableComponent withStyle(ChatFormatting style) { this.style = style; return this; }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        for (Component sibling : siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text).withStyle(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /**
     * Compares the flattened text, so how the text is split into siblings does not matter, unlike
     * Minecraft, which compares contents and siblings separately.
     */
    @Override
    public boolean equals(Object o) { return o instanceof MutableComponent c && c.getString().equals(getString()) && c.style == style; }

    @Override
    public int hashCode() { return Objects.hash(getString(), style); }
}
