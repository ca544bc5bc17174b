package com.melrarix.recipe;

import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.util.MathEvaluator;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * One function chip that is not the identity and one number item, nothing else, craft the number
 * item for f(number). The chip stays in the grid with one point of damage, as a right-click use
 * costs.
 */
public class FunctionApplyRecipe extends CustomRecipe {

    public FunctionApplyRecipe(CraftingBookCategory category) {
        super(category);
    }

    /** The crafted item, or empty when the grid does not match or the formula fails. */
    private static ItemStack apply(CraftingInput input) {
        ItemStack chip = ItemStack.EMPTY;
        Double value = null;
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            Double number = FunctionChipItem.getNumberValue(stack);
            if (chip.isEmpty() && stack.getItem() instanceof FunctionChipItem) chip = stack;
            else if (value == null && number != null) value = number;
            else return ItemStack.EMPTY;
        }
        String formula = FunctionChipItem.getFormulaString(chip);
        if (chip.isEmpty() || value == null || formula.equals("x")) return ItemStack.EMPTY;
        try {
            return FunctionChipItem.createItemFromValue(MathEvaluator.evaluate(formula, value));
        } catch (Exception e) {
            return ItemStack.EMPTY;
        }
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !apply(input).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return apply(input);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            if (!(input.getItem(i).getItem() instanceof FunctionChipItem)) continue;
            ItemStack chip = input.getItem(i).copyWithCount(1);
            chip.setDamageValue(chip.getDamageValue() + 1);
            // A chip at its last point of damage breaks, as it does when used by hand.
            remaining.set(i, chip.getDamageValue() >= chip.getMaxDamage() ? ItemStack.EMPTY : chip);
        }
        return remaining;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.FUNCTION_APPLY_SERIALIZER.get();
    }
}
