/*
 * Checks the tooltip lines of several item stacks, where the first line is the item's name: a
 * generic number, a sequence, a nested set, and a function chip with and without a formula. Names
 * that come from translation keys show the key itself here.
 */
package com.melrarix.item;

import static com.melrarix.TestWorld.set;
import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.melrarix.TestWorld;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.SequenceItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class ItemTooltipTest {

    private static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void namesAndTooltipsShowTheStoredValues() {
        new TestWorld();
        // A stack built from the value 2.5 is named "2.5" and lists it as its value.
        ItemStack half = FunctionChipItem.createItemFromValue(2.5);
        assertEquals(List.of("2.5", "Value: 2.5"), lines(half));

        ItemStack sequence = stack(SEQUENCE);
        SequenceItem.setFormulaString(sequence, "n^2");
        assertEquals(List.of("a_n = n^2", "§7Sequence: §fa_n = n^2"), lines(sequence));

        // The outer set holds 2.5 and the set containing the empty set, so its cardinality is 2.
        // The inner sets are not counted, and the innermost one prints as "Empty Set".
        assertEquals(List.of("item.melrarix.set_item", "{ 2.5, { Empty Set } }", "Cardinality: 2"), lines(set(half, set(set()))));

        assertEquals(List.of("item.melrarix.function_chip (Empty)", "f(x) = x", "Status : Identity (Set in Formula Crafting Table)"), lines(stack(FUNCTION_CHIP)));
        ItemStack chip = stack(FUNCTION_CHIP);
        FunctionChipItem.setFormulaString(chip, "x*x");
        chip.setDamageValue(10);
        // The formula x*x shows as x², and with a damage of 10 the last line shows 64 - 10 = 54 of
        // 64.
        assertEquals(List.of("item.melrarix.function_chip: f(x) = x²", "f(x) = x²", "Status : Can Use (Right Click)", "내구도: 54/64"), lines(chip));
    }
}
