package com.melrarix.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

/**
 * Slots 0 to 3 are left, operator, right and "="; slot 4 is the output.
 */
public class FormulaCraftingTableMenu extends MathBlockMenu {

    public FormulaCraftingTableMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The two-value SimpleContainerData gives the values the server syncs a place to land on
        // the client.
        this(containerId, playerInventory, new SimpleContainer(5), new SimpleContainerData(2));
    }

    public FormulaCraftingTableMenu(int containerId, Inventory playerInventory, Container container, ContainerData data) {
        // Passing true makes slot 4 the output, so it refuses placed items and shift-click fills
        // only slots 0 to 3.
        super(ModMenuTypes.FORMULA_CRAFTING_TABLE.get(), containerId, playerInventory, container, true);
        addDataSlots(data);
    }
}
