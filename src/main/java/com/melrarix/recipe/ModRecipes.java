package com.melrarix.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {

    /**
     * Ids registered here fall under the "melrarix" namespace. Nothing is live until
     * register(IEventBus) hands this register to the mod event bus.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "melrarix");

    // 注册自定义配方序列化器
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FunctionApplyRecipe>> FUNCTION_APPLY_SERIALIZER =
            SERIALIZERS.register("function_apply", () -> new SimpleCraftingRecipeSerializer<>(FunctionApplyRecipe::new));

    /**
     * Call this once with the mod event bus during mod construction. Otherwise the serializer
     * below never gets registered and its holder stays empty.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }
}
