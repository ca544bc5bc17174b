// Stand-in for Minecraft 1.21.1 (not the game's code): reads a recipe from its file.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
