// Stand-in for Minecraft 1.21.1 (not the game's code): recipe book categories.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
