// Stand-in for Minecraft 1.21.1 (not the game's code): a player's 36 slots (0 to 8 the hotbar), 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    public int selected;

    public Inventory(Player player) {
        super(41);
    }

    public ItemStack getSelected() { return getItem(selected); }

    /** Into the 36 main slots only; true when all of the stack went in. */
    public boolean add(ItemStack stack) {
        moveInto(stack, 36);
        return stack.isEmpty();
    }
}
