/*
 * Loads the function_apply crafting recipe from its JSON resource through RecipeManager.fromJson.
 * It checks that a grid holding one chip with a formula and one number matches and crafts
 * f(number). The chip should stay in its slot with one more point of damage while the number is
 * used up. A chip with no formula, or a grid with a second number, must not match.
 */
package com.melrarix.recipe;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonParser;
import com.melrarix.TestWorld;
import com.melrarix.item.custom.FunctionChipItem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;

class FunctionApplyRecipeTest {

    @Test
    void craftsFOfTheNumberAndLeavesTheChipDamaged() {
        TestWorld world = new TestWorld();
        var json = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/melrarix/recipe/function_apply.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        var recipe = (CraftingRecipe) RecipeManager.fromJson(ResourceLocation.parse("melrarix:function_apply"), json, RegistryAccess.EMPTY).value();

        ItemStack chip = stack(FUNCTION_CHIP);
        FunctionChipItem.setFormulaString(chip, "x*x");
        // The 2 by 2 grid is listed row by row: the chip is top right at index 1 and the 3 is
        // bottom left at index 2, so the two items are not adjacent; f(3) = 3*3 = 9.
        CraftingInput grid = CraftingInput.of(2, 2, List.of(ItemStack.EMPTY, chip, stack(NUMBER_3), ItemStack.EMPTY));
        assertTrue(recipe.matches(grid, world.level));
        assertTrue(recipe.assemble(grid, RegistryAccess.EMPTY).is(NUMBER_9.get()));
        // The remaining items are indexed like the grid, so index 1 is the chip's slot and index 2
        // is the number's.
        ItemStack left = recipe.getRemainingItems(grid).get(1);
        assertTrue(left.is(FUNCTION_CHIP.get()));
        assertEquals(1, left.getDamageValue());
        assertTrue(recipe.getRemainingItems(grid).get(2).isEmpty());

        // A chip without a formula is the identity and gives no recipe, and three items are one
        // too many.
        assertFalse(recipe.matches(CraftingInput.of(2, 1, List.of(stack(FUNCTION_CHIP), stack(NUMBER_3))), world.level));
        assertFalse(recipe.matches(CraftingInput.of(3, 1, List.of(chip, stack(NUMBER_3), stack(NUMBER_4))), world.level));
    }
}
