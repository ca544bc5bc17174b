/*
 * Container screen that is shared by every block menu. It paints one background texture, and the
 * texture is picked from the menu type's registry id.
 */
package com.melrarix.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * The screen of each block menu: the background named after the menu's id, then the slots.
 */
public class MathBlockScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation texture;

    public MathBlockScreen(T menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // For example, a menu registered as melrarix:formula_crafting_table draws
        // melrarix:textures/gui/container/formula_crafting_table.png. This means the menu type
        // must already be in the menu registry, or getKey finds no id.
        this.texture = ResourceLocation.fromNamespaceAndPath("melrarix",
                "textures/gui/container/" + BuiltInRegistries.MENU.getKey(menu.getType()).getPath() + ".png");
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Copies an imageWidth by imageHeight region, starting at the texture's top-left corner,
        // to the screen's top-left position.
        guiGraphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
