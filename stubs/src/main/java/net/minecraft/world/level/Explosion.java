// Stand-in for Minecraft 1.21.1 (not the game's code): an explosion that happened.
package net.minecraft.world.level;

public class Explosion {}
