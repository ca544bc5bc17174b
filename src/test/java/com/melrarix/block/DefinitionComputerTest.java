/*
 * Tests for the definition computer. A target goes in slot 0, the definition operator in slot 1
 * and the definition from slot 2 on. After a tick, the result appears in slot 5 or the named
 * variable changes. The tests also cover the claim on a name: a second definer of a claimed name
 * explodes, and the claim is released when its owner is broken, when its target is swapped or when
 * a new world starts.
 */
package com.melrarix.block;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.melrarix.TestWorld;
import com.melrarix.block.entity.DefinitionComputerBlockEntity;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.SequenceItem;
import com.melrarix.util.MathEvaluator;
import com.melrarix.world.GlobalVariables;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class DefinitionComputerTest {
    /**
     * The field is not final because one test replaces it with a fresh world partway through.
     */
    private TestWorld world = new TestWorld();

    /**
     * Fills the slots and runs one tick. For example, 2, multiply and x in slots 2 to 4 leave a
     * chip with the formula "2x" in slot 5.
     */
    private DefinitionComputerBlockEntity define(int x, ItemStack target, ItemStack... definition) {
        DefinitionComputerBlockEntity computer = world.place(ModBlocks.DEFINITION_COMPUTER.get(), x);
        computer.setItem(0, target);
        computer.setItem(1, stack(OP_DEF));
        for (int i = 0; i < definition.length; i++) computer.setItem(2 + i, definition[i]);
        world.tick(1);
        return computer;
    }

    @Test
    void definesAChipOrASequence() {
        var chip = define(1, stack(FUNCTION_CHIP), stack(NUMBER_2), stack(OP_MULTIPLY), stack(VARIABLE_X)).getItem(5);
        assertEquals("2x", FunctionChipItem.getFormulaString(chip));
        // n times n is stored as the simplified "n^2".
        var sequence = define(3, stack(SEQUENCE), stack(VARIABLE_N), stack(OP_MULTIPLY), stack(VARIABLE_N)).getItem(5);
        assertEquals("n^2", SequenceItem.getFormulaString(sequence));
        // A chip can be an operand: 3 times the chip's 2x gives 6 at x = 1.
        var triple = define(7, stack(FUNCTION_CHIP), stack(NUMBER_3), stack(OP_MULTIPLY), chip).getItem(5);
        assertEquals(6, MathEvaluator.evaluate(FunctionChipItem.getFormulaString(triple), 1));
        assertEquals("abs(x)", FunctionChipItem.getFormulaString(define(5, stack(FUNCTION_CHIP), stack(OP_ABS), stack(VARIABLE_X)).getItem(5)));
    }

    @Test
    void definesXOnTheNextTickAndAClashingDefinitionExplodes() {
        // x becomes 3 times 4, which is 12, and the value shows only after the extra tick.
        define(1, stack(VARIABLE_X), stack(NUMBER_3), stack(OP_MULTIPLY), stack(NUMBER_4));
        world.tick(1);
        GlobalVariables vars = GlobalVariables.get(world.level);
        assertEquals(12, vars.getX());

        // A second computer defining the claimed x is removed, and x keeps its earlier value of
        // 12.
        var clash = define(20, stack(VARIABLE_X), stack(NUMBER_6));
        assertNull(world.level.getBlockState(clash.getBlockPos()));
        world.tick(1);
        assertEquals(12, vars.getX());
    }

    @Test
    void aNameIsFreedWhenItsOwnerIsBrokenOrAnotherWorldStarts() {
        var owner = define(1, stack(VARIABLE_X), stack(NUMBER_5));
        // Setting the owner's block to null counts as breaking it, which frees x for the
        // successor.
        world.level.setBlock(owner.getBlockPos(), null, Block.UPDATE_ALL);
        var successor = define(20, stack(VARIABLE_X), stack(NUMBER_6));
        assertNotNull(world.level.getBlockState(successor.getBlockPos()));

        // A fresh world has no record of the old claim, so x is defined as 7 without a clash.
        world = new TestWorld();
        var inAnotherWorld = define(40, stack(VARIABLE_X), stack(NUMBER_7));
        assertNotNull(world.level.getBlockState(inAnotherWorld.getBlockPos()));
        world.tick(1);
        assertEquals(7, GlobalVariables.get(world.level).getX());
    }

    @Test
    void swappingTheTargetFreesTheOldName() {
        var computer = define(1, stack(VARIABLE_X), stack(NUMBER_5));
        // Changing the target to a coordinate releases x, so the later definer survives.
        computer.setItem(0, stack(COORDINATE_Y));
        world.tick(1);
        var other = define(20, stack(VARIABLE_X), stack(NUMBER_6));
        assertNotNull(world.level.getBlockState(other.getBlockPos()));
    }
}
