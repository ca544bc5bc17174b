package com.melrarix.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A block's slots in one row, then the player's inventory and hotbar. When the block has an
 * output, it is its last slot and takes no placed item.
 */
public abstract class MathBlockMenu extends AbstractContainerMenu {
    private final Container container;
    private final int inputSlots;

    protected MathBlockMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, boolean hasOutput) {
        super(menuType, containerId);
        this.container = container;
        int size = container.getContainerSize();
        this.inputSlots = hasOutput ? size - 1 : size;

        int left = (176 - size * 18) / 2 + 1;
        for (int i = 0; i < size; i++) {
            addSlot(i < inputSlots ? new Slot(container, i, left + i * 18, 35) : new Slot(container, i, left + i * 18, 35) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
    }

    /**
     * A block slot moves to the player's inventory, a player slot to the block's inputs. Returns
     * the stack as it was, or empty when nothing moved.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        int size = container.getContainerSize();
        boolean moved = index < size ? moveItemStackTo(stack, size, slots.size(), true) : moveItemStackTo(stack, 0, inputSlots, false);
        if (!moved) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
