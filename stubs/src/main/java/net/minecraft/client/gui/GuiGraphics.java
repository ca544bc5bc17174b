// Stand-in for Minecraft 1.21.1 (not the game's code): keeps what a screen draws: its textures, strings and item names.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<ResourceLocation> textures = new ArrayList<>();
    public final List<String> drawn = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int uOffset, int vOffset, int width, int height) { textures.add(texture); }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /**
     * Minecraft's renderItem draws the item's icon and no text; this stub records its hover name
     * instead.
     */
    public void renderItem(ItemStack stack, int x, int y) { drawn.add(stack.getHoverName().getString()); }
}
