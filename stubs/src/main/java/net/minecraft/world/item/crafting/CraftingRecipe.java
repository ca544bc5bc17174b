// Stand-in for Minecraft 1.21.1 (not the game's code): a crafting-grid recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
}
