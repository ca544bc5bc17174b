// Stand-in for Minecraft 1.21.1 (not the game's code): text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA, RED, YELLOW, GOLD, WHITE
}
