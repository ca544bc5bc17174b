// Stand-in for Minecraft 1.21.1 (not the game's code): the item stacks stored in an item.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) { this.items = items; }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().filter(s -> !s.isEmpty()).map(ItemStack::copy).toList());
    }

    /** Copies, so the stored stacks cannot be changed through them. */
    public Stream<ItemStack> stream() { return items.stream().map(ItemStack::copy); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents other) || other.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) if (!ItemStack.matches(items.get(i), other.items.get(i))) return false;
        return true;
    }

    @Override
    public int hashCode() { return items.size(); }
}
