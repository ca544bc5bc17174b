// Stand-in for Minecraft 1.21.1 (not the game's code): the stacks a recipe reads.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
