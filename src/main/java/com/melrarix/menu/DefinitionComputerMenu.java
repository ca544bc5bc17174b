/*
 * A menu over a six-slot container for the definition computer, built from either a given
 * container or, from network data, an empty one.
 */
package com.melrarix.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slot 0 is the defined target, 1 the "=:" operator, 2 to 4 the definition; slot 5 is the output.
 */
public class DefinitionComputerMenu extends MathBlockMenu {

    public DefinitionComputerMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // extraData is not read; the constructor uses a new empty six-slot container, which menu
        // sync fills with the server's contents.
        this(containerId, playerInventory, new SimpleContainer(6));
    }

    public DefinitionComputerMenu(int containerId, Inventory playerInventory, Container container) {
        super(ModMenuTypes.DEFINITION_COMPUTER.get(), containerId, playerInventory, container, true);
    }
}
