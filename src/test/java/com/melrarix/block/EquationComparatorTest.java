/*
 * Tests for the equation comparator, placed at x = 1. Each test fills the left, operator and right
 * slots and ticks once. It then reads whether the block is powered, and checks that the redstone
 * signal is 15 when powered and 0 when not. The tests cover the comparison operators, the equality
 * tolerance, live values such as x, t and a player's coordinate, falling back to the neighbouring
 * displays when a side is empty, and save and load.
 */
package com.melrarix.block;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import com.melrarix.TestWorld;
import com.melrarix.block.custom.EquationComparatorBlock;
import com.melrarix.block.entity.EquationComparatorBlockEntity;
import com.melrarix.block.entity.NumberDisplayBlockEntity;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.world.GlobalVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class EquationComparatorTest {
    /**
     * Building the world first matters, because the next field places the comparator into it.
     */
    private final TestWorld world = new TestWorld();
    private final EquationComparatorBlockEntity comparator = world.place(ModBlocks.EQUATION_COMPARATOR.get(), 1);

    /**
     * Every check also asserts that the signal agrees with POWERED, so the block state and the
     * redstone output cannot drift apart.
     */
    private boolean compare(ItemStack left, Supplier<? extends Item> op, ItemStack right) {
        comparator.setItem(0, left);
        comparator.setItem(1, stack(op));
        comparator.setItem(2, right);
        world.tick(1);
        BlockPos pos = comparator.getBlockPos();
        var state = world.level.getBlockState(pos);
        assertEquals(state.getValue(EquationComparatorBlock.POWERED) ? 15 : 0, state.getSignal(world.level, pos, Direction.UP));
        return state.getValue(EquationComparatorBlock.POWERED);
    }

    @Test
    void powersRedstoneWhileTheComparisonHolds() {
        assertTrue(compare(stack(NUMBER_5), OP_GT, stack(NUMBER_3)));
        assertFalse(compare(stack(NUMBER_3), OP_GT, stack(NUMBER_5)));
        assertTrue(compare(stack(NUMBER_3), OP_LE, stack(NUMBER_3)));
        // The definition operator is not a comparison, so the block stays unpowered even with
        // equal sides.
        assertFalse(compare(stack(NUMBER_3), OP_DEF, stack(NUMBER_3)));
    }

    @Test
    void notEqualIsTheNegationOfTheEqualityTolerance() {
        // 0.000001 lies outside the equality tolerance, while the epsilon item falls inside it, so
        // epsilon equals 0.
        ItemStack millionth = FunctionChipItem.createItemFromValue(0.000001);
        assertTrue(compare(millionth, OP_NEQ, stack(NUMBER_0)));
        assertFalse(compare(millionth, OP_EQUALS, stack(NUMBER_0)));
        assertTrue(compare(stack(EPSILON), OP_EQUALS, stack(NUMBER_0)));
        // Infinity compared with infinity counts as equal, so not-equal is false.
        assertFalse(compare(stack(INFINITY), OP_NEQ, stack(INFINITY)));
    }

    @Test
    void readsGlobalXTimeAndTheOwnersCoordinate() {
        GlobalVariables.get(world.level).setX(4, world.level);
        assertTrue(compare(stack(VARIABLE_X), OP_EQUALS, stack(NUMBER_4)));
        // t should read 9, which is the 1 + 7 + 1 ticks this test has run up to the next
        // comparison.
        world.tick(7);
        assertTrue(compare(stack(VARIABLE_T), OP_EQUALS, stack(NUMBER_9)));

        // An unbound coordinate item reads 0. Using it binds it to the player, after which it
        // follows the player's height, here 7.
        ItemStack y = stack(COORDINATE_Y);
        assertTrue(compare(y, OP_EQUALS, stack(NUMBER_0)));
        world.player.setItemInHand(InteractionHand.MAIN_HAND, y);
        y.use(world.level, world.player, InteractionHand.MAIN_HAND);
        world.player.setPos(0, 7, 0);
        assertTrue(compare(y, OP_EQUALS, stack(NUMBER_7)));
    }

    @Test
    void emptySidesReadTheDisplaysLeftAndRightOfThePlacer() {
        // The displays sit directly west (x = 0) and east (x = 2) of the comparator, and both
        // comparison slots are left empty.
        NumberDisplayBlockEntity west = world.place(ModBlocks.NUMBER_DISPLAY_BLOCK.get(), 0);
        NumberDisplayBlockEntity east = world.place(ModBlocks.NUMBER_DISPLAY_BLOCK.get(), 2);
        west.setItem(0, stack(NUMBER_5));
        east.setItem(0, stack(NUMBER_3));
        // Placed by a player looking south, it faces north, with west on its left.
        for (float yaw : new float[] {0, 180}) {
            world.player.setYRot(yaw);
            var state = ModBlocks.EQUATION_COMPARATOR.get().getStateForPlacement(new BlockPlaceContext(world.player, InteractionHand.MAIN_HAND, ItemStack.EMPTY, null));
            world.level.setBlock(comparator.getBlockPos(), state, Block.UPDATE_ALL);
            assertEquals(yaw == 0, compare(ItemStack.EMPTY, OP_GT, ItemStack.EMPTY), "yaw " + yaw);
        }
    }

    @Test
    void saveAndLoadKeepEachItemInItsSlot() {
        var registries = world.level.registryAccess();
        // Running once with the left slot full and once with it empty checks that an empty slot
        // does not shift the later items.
        for (ItemStack left : new ItemStack[] {stack(NUMBER_5), ItemStack.EMPTY}) {
            compare(left, OP_EQUALS, stack(NUMBER_5));
            // The copy is placed at x = 5 and filled from the original's saved tag.
            EquationComparatorBlockEntity reloaded = world.place(ModBlocks.EQUATION_COMPARATOR.get(), 5);
            reloaded.loadWithComponents(comparator.saveWithoutMetadata(registries), registries);
            for (int slot = 0; slot < 3; slot++) assertTrue(ItemStack.matches(comparator.getItem(slot), reloaded.getItem(slot)), "slot " + slot);
        }
    }
}
