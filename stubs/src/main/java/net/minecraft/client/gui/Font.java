// Stand-in for Minecraft 1.21.1 (not the game's code): text measurement, 6 pixels a character; keeps the strings drawn in the level.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    public final List<String> drawn = new ArrayList<>();

    public int width(String text) { return text.length() * 6; }

    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
            MultiBufferSource bufferSource, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
        drawn.add(text);
        return (int) x + width(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH
    }
}
