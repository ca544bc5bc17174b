// Stand-in for Minecraft 1.21.1 (not the game's code): a creative inventory tab.
package net.minecraft.world.item;

public class CreativeModeTab {}
