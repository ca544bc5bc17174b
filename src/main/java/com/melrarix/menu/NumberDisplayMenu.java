/*
 * Menu over the number display's two block slots, with no output slot, so shift-click can fill
 * either one.
 */
package com.melrarix.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slot 0 is the shown item, slot 1 an optional function chip.
 */
public class NumberDisplayMenu extends MathBlockMenu {

    public NumberDisplayMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The client builds the menu over its own empty two-slot container and never reads
        // extraData.
        this(containerId, playerInventory, new SimpleContainer(2));
    }

    public NumberDisplayMenu(int containerId, Inventory playerInventory, Container container) {
        super(ModMenuTypes.NUMBER_DISPLAY.get(), containerId, playerInventory, container, false);
    }
}
