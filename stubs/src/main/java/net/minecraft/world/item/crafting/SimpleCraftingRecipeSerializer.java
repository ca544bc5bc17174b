// Stand-in for Minecraft 1.21.1 (not the game's code): reads a code-written crafting recipe, which has only a category.
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.mojang.serialization.MapCodec;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        codec = new MapCodec<>(json -> factory.create(json.has("category")
                ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC));
    }

    @Override
    public MapCodec<T> codec() { return codec; }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
