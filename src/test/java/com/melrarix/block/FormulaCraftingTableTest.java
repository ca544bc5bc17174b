/*
 * Tests for the formula crafting table and its menu. The inputs are left, operator, right and "="
 * in slots 0 to 3, and one tick fills output slot 4. The tests cover opening the menu and
 * rendering its screen, arithmetic at zero and infinity, unary operators, set operations, the
 * output clearing once "=" is removed, and the slot rules for shift-click and the output.
 */
package com.melrarix.block;

import static com.melrarix.TestWorld.set;
import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import com.melrarix.TestWorld;
import com.melrarix.block.entity.FormulaCraftingTableBlockEntity;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.menu.FormulaCraftingTableMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.Test;

class FormulaCraftingTableTest {
    private final TestWorld world = new TestWorld();
    private final FormulaCraftingTableBlockEntity table = world.place(ModBlocks.FORMULA_CRAFTING_TABLE.get(), 1);

    /**
     * Always places "=" in slot 3 and ticks once before reading the output.
     */
    private ItemStack compute(ItemStack left, Supplier<? extends Item> op, ItemStack right) {
        table.setItem(0, left);
        table.setItem(1, stack(op));
        table.setItem(2, right);
        table.setItem(3, stack(OP_EQUALS));
        world.tick(1);
        return table.getItem(4);
    }

    /**
     * Reads a set item's elements in their stored order, and a set with no container component
     * gives an empty list.
     */
    private static List<Item> elements(ItemStack set) {
        return set.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).stream().map(ItemStack::getItem).toList();
    }

    @Test
    void rightClickOpensTheMenuWhoseSlotsGiveTheResult() {
        var pos = table.getBlockPos();
        // Right-clicking the block opens the table's menu on the player, and the assertion on the
        // next line checks its type.
        world.level.getBlockState(pos).useWithoutItem(world.level, world.player, TestWorld.hit(pos));
        AbstractContainerMenu menu = assertInstanceOf(FormulaCraftingTableMenu.class, world.player.containerMenu);
        // Writing through the menu slots reaches the table's container, so the tick computes 7 / 2
        // = 3.5 as a generic number.
        menu.getSlot(0).set(stack(NUMBER_7));
        menu.getSlot(1).set(stack(OP_DIVIDE));
        menu.getSlot(2).set(stack(NUMBER_2));
        menu.getSlot(3).set(stack(OP_EQUALS));
        world.tick(1);
        assertTrue(menu.getSlot(4).getItem().is(GENERIC_NUMBER.get()));
        assertEquals(3.5, GenericNumberItem.getValue(menu.getSlot(4).getItem()));

        // The host's GuiGraphics records what was drawn. The title key must appear, and the first
        // texture's path must exist under the mod's assets.
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.contains("block.melrarix.formula_crafting_table"));
        assertNotNull(getClass().getResource("/assets/melrarix/" + graphics.textures.get(0).getPath()));
    }

    @Test
    void arithmeticHandlesZeroAndInfinity() {
        // Dividing by 0 gives the infinity item, 5 divided by infinity gives the epsilon item, and
        // 7 mod 0 also gives infinity. 2 times 3 gives the dedicated six item, while 3 - 5 gives a
        // generic -2.
        assertTrue(compute(stack(NUMBER_7), OP_DIVIDE, stack(NUMBER_0)).is(INFINITY.get()));
        assertTrue(compute(stack(NUMBER_5), OP_DIVIDE, stack(INFINITY)).is(EPSILON.get()));
        assertTrue(compute(stack(NUMBER_7), OP_MOD, stack(NUMBER_0)).is(INFINITY.get()));
        assertTrue(compute(stack(NUMBER_2), OP_MULTIPLY, stack(NUMBER_3)).is(NUMBER_6.get()));
        assertEquals(-2, GenericNumberItem.getValue(compute(stack(NUMBER_3), OP_MINUS, stack(NUMBER_5))));
    }

    @Test
    void unaryOperatorsNeedNoRightOperand() {
        // abs, delta and sum work with an empty right slot. Delta and sum of the constant 5 give
        // 0, but plus needs both sides and produces nothing.
        assertEquals(2.5, GenericNumberItem.getValue(compute(FunctionChipItem.createItemFromValue(-2.5), OP_ABS, ItemStack.EMPTY)));
        assertTrue(compute(stack(NUMBER_5), OP_DELTA, ItemStack.EMPTY).is(NUMBER_0.get()));
        assertTrue(compute(stack(NUMBER_5), OP_SUM, ItemStack.EMPTY).is(NUMBER_0.get()));
        assertTrue(compute(stack(NUMBER_5), OP_PLUS, ItemStack.EMPTY).isEmpty());
    }

    @Test
    void setOperationsKeepEachElementOnce() {
        // Union keeps the left order and adds only the new elements, so {1} union {2, 1} is {1,
        // 2}. Insert appends a single number, minus on sets is a set difference, and union with a
        // plain number produces nothing.
        assertEquals(List.of(NUMBER_1.get(), NUMBER_2.get()), elements(compute(set(stack(NUMBER_1)), OP_UNION, set(stack(NUMBER_2), stack(NUMBER_1)))));
        assertEquals(List.of(NUMBER_2.get()), elements(compute(set(stack(NUMBER_1), stack(NUMBER_2)), OP_INTERSECT, set(stack(NUMBER_2)))));
        assertEquals(List.of(NUMBER_1.get(), NUMBER_3.get()), elements(compute(set(stack(NUMBER_1)), OP_INSERT, stack(NUMBER_3))));
        assertEquals(List.of(NUMBER_1.get()), elements(compute(set(stack(NUMBER_1), stack(NUMBER_2)), OP_MINUS, set(stack(NUMBER_2)))));
        assertTrue(compute(set(stack(NUMBER_1)), OP_UNION, stack(NUMBER_2)).isEmpty());
    }

    @Test
    void withoutEqualsTheOutputEmpties() {
        compute(stack(NUMBER_1), OP_PLUS, stack(NUMBER_1));
        // Removing "=" clears the output on the next tick.
        table.setItem(3, ItemStack.EMPTY);
        world.tick(1);
        assertTrue(table.getItem(4).isEmpty());
    }

    @Test
    void shiftClickMovesToTheInputsAndTheOutputTakesNothing() {
        // Menu slots 0 to 4 are the table's, 5 to 31 the main inventory and 32 to 40 the hotbar.
        // Slot 5 + 27 = 32 is hotbar slot 0.
        var menu = new FormulaCraftingTableMenu(1, world.player.getInventory(), table, new SimpleContainerData(2));
        assertFalse(menu.getSlot(4).mayPlace(stack(NUMBER_1)));
        world.player.getInventory().setItem(0, new ItemStack(NUMBER_7.get(), 3));
        // Three sevens move from hotbar slot 0 into the first free input, table slot 0. Moving
        // them back fills the player slots from the end, so they land in hotbar slot 8.
        menu.quickMoveStack(world.player, 5 + 27);
        assertEquals(3, table.getItem(0).getCount());
        menu.quickMoveStack(world.player, 0);
        assertTrue(table.getItem(0).isEmpty());
        assertEquals(3, world.player.getInventory().getItem(8).getCount());
    }
}
