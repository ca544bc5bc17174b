// Stand-in for Minecraft 1.21.1 (not the game's code): where drawn geometry goes; nothing is drawn here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
