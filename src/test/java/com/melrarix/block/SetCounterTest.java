/*
 * Tests the set counter block. Using a set on it takes the whole held stack, and on the next tick
 * it drops an item for the set's cardinality: number items for finite sets, ALEPH_0 for the
 * natural numbers and ALEPH for the reals. A number item used on it gives no drop and is handed
 * back to an empty hand. If the inventory is full when that number is swapped out, it is dropped
 * in the world instead.
 */
package com.melrarix.block;

import static com.melrarix.TestWorld.set;
import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.melrarix.TestWorld;
import com.melrarix.block.entity.SetCounterBlockEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class SetCounterTest {
    private final TestWorld world = new TestWorld();
    private final SetCounterBlockEntity counter = world.place(ModBlocks.SET_COUNTER_BLOCK.get(), 1);

    /**
     * Puts the stack in the main hand, uses it on the counter's block state, and asserts the hand
     * was emptied. It then ticks once so the drop spawns and collects the item entities in the
     * one-block box x 1..2, y 1..2, z 0..1. Those entities are discarded so that a later call sees
     * only its own drops.
     */
    private List<Item> countHeld(ItemStack held) {
        var pos = counter.getBlockPos();
        world.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        world.level.getBlockState(pos).useItemOn(held, world.level, world.player, InteractionHand.MAIN_HAND, TestWorld.hit(pos));
        assertTrue(world.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        world.tick(1);
        List<ItemEntity> drops = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(1, 1, 0, 2, 2, 1));
        drops.forEach(ItemEntity::discard);
        return drops.stream().map(drop -> drop.getItem().getItem()).toList();
    }

    @Test
    void countsASetAndDropsItsCardinalityAboveItself() {
        assertEquals(List.of(NUMBER_3.get()), countHeld(set(stack(NUMBER_1), stack(NUMBER_2), stack(NUMBER_3))));
    }

    @Test
    void infiniteSetsGiveAlephsAndAnEmptyHandTakesANumberBack() {
        assertEquals(List.of(ALEPH_0.get()), countHeld(stack(SET_NATURAL)));
        assertEquals(List.of(ALEPH.get()), countHeld(stack(SET_REAL)));
        // A number item causes no drop; the counter keeps it, as the empty-hand use below shows.
        assertEquals(List.of(), countHeld(stack(NUMBER_4)));

        var pos = counter.getBlockPos();
        // Using the counter with an empty hand returns the stored 4 into inventory slot 0.
        world.level.getBlockState(pos).useWithoutItem(world.level, world.player, TestWorld.hit(pos));
        assertTrue(world.player.getInventory().getItem(0).is(NUMBER_4.get()));
    }

    @Test
    void aNumberSwappedOutIntoAFullInventoryIsDropped() {
        countHeld(stack(NUMBER_4));
        // Slots 1 to 35 of the 36 main slots get full stacks of 64 nines, while slot 0 holds the
        // set being used, so the 4 that the set swaps out has no room.
        for (int slot = 1; slot < 36; slot++) world.player.getInventory().setItem(slot, stack(NUMBER_9).copyWithCount(64));
        assertEquals(List.of(NUMBER_1.get()), countHeld(set(stack(NUMBER_1))));
        // The swapped-out 4 is found in the box around the world origin, apart from the 1 that is
        // dropped above the counter.
        var dropped = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(-1, 0, -1, 1, 3, 1));
        assertEquals(List.of(NUMBER_4.get()), dropped.stream().map(drop -> drop.getItem().getItem()).toList());
    }
}
