/*
 * Menu over the equation comparator's three block slots, laid out by MathBlockMenu without an
 * output slot, so every slot accepts items and shift-click can fill any of them.
 */
package com.melrarix.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slots 0 to 2 are left, comparison and right.
 */
public class EquationComparatorMenu extends MathBlockMenu {

    /**
     * The client builds the menu over its own empty three-slot container and never reads
     * extraData.
     */
    public EquationComparatorMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        this(containerId, playerInventory, new SimpleContainer(3));
    }

    public EquationComparatorMenu(int containerId, Inventory playerInventory, Container container) {
        super(ModMenuTypes.EQUATION_COMPARATOR.get(), containerId, playerInventory, container, false);
    }
}
