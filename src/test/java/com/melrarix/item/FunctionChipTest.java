/*
 * Tests right-clicking a function chip held in the main hand. The chip applies its formula to the
 * number in the off hand or, when that hand is empty, to a nearby number item entity, and each use
 * costs one point of durability. Applied to the X and T variable items, it changes the world
 * values kept in GlobalVariables and the client copy of x. Applied to a bound Y coordinate item,
 * it moves that item's owner. It also checks the identity chip and the failure paths.
 */
package com.melrarix.item;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import com.melrarix.TestWorld;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.network.GlobalVariablesPayload;
import com.melrarix.world.GlobalVariables;
import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class FunctionChipTest {
    private final TestWorld world = new TestWorld();

    private static ItemStack chip(String formula) {
        ItemStack chip = stack(FUNCTION_CHIP);
        FunctionChipItem.setFormulaString(chip, formula);
        return chip;
    }

    /**
     * Puts the chip in the main hand and the target in the off hand, then uses the chip from the
     * main hand and returns only the result.
     */
    private InteractionResult use(ItemStack chip, ItemStack other) {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, chip);
        world.player.setItemInHand(InteractionHand.OFF_HAND, other);
        return chip.use(world.level, world.player, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Gives the newest message the player received, as plain text.
     */
    private String lastMessage() {
        return world.player.messages.get(world.player.messages.size() - 1).getString();
    }

    @Test
    void turnsAHeldOrNearbyNumberIntoFOfItForOneDurability() {
        ItemStack chip = chip("x+3");
        // f(4) = 4+3 = 7 goes to inventory slot 1, since the chip occupies slot 0, and the
        // off-hand 4 is used up.
        assertEquals(InteractionResult.SUCCESS, use(chip, stack(NUMBER_4)));
        assertTrue(world.player.getInventory().getItem(1).is(NUMBER_7.get()));
        assertTrue(world.player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        assertEquals(1, chip.getDamageValue());

        // With nothing in the off hand, the chip acts on the item entity at (1, 0, 1), changing
        // its stack in place from 2 to 2+3 = 5.
        ItemEntity ground = new ItemEntity(world.level, 1, 0, 1, stack(NUMBER_2));
        world.level.addFreshEntity(ground);
        use(chip, ItemStack.EMPTY);
        assertTrue(ground.getItem().is(NUMBER_5.get()));
        assertEquals(2, chip.getDamageValue());
    }

    @Test
    void anIdentityChipOrAFailingFormulaChangesNothing() {
        // A chip with no formula set is the identity; the use fails with a warning message.
        assertEquals(InteractionResult.FAIL, use(stack(FUNCTION_CHIP), stack(NUMBER_4)));
        assertEquals("Identity Function Warn", lastMessage());

        // The formula "pos.x" fails to evaluate, so the player gets an ERROR message, the 4 stays
        // in the off hand and no durability is spent.
        ItemStack chip = chip("pos.x");
        use(chip, stack(NUMBER_4));
        assertTrue(lastMessage().startsWith("ERROR"));
        assertTrue(world.player.getItemInHand(InteractionHand.OFF_HAND).is(NUMBER_4.get()));
        assertEquals(0, chip.getDamageValue());

        // With neither an off-hand item nor a nearby number entity, the use passes.
        assertEquals(InteractionResult.PASS, use(chip, ItemStack.EMPTY));
    }

    @Test
    void changesXTAndTheBoundPlayersCoordinate() {
        GlobalVariables vars = GlobalVariables.get(world.level);
        // Here x goes from 2 to 2+3 = 5 on both the server and the client copy, and t goes from
        // its starting value to 3. Because n has no world value, the chip only sends a message and
        // x stays at 5.
        vars.setX(2, world.level);
        ItemStack chip = chip("x+3");
        use(chip, stack(VARIABLE_X));
        assertEquals(5, vars.getX());
        assertEquals(5, GlobalVariablesPayload.clientX);
        assertEquals(1, chip.getDamageValue());
        use(chip, stack(VARIABLE_T));
        assertEquals(3, vars.getT());
        use(chip, stack(VARIABLE_N));
        assertEquals("n has no world value", lastMessage());
        assertEquals(5, vars.getX());

        // A second player joins and uses the COORDINATE_Y item, which binds it to them. Applying
        // "2x" to that item while the first player holds it sets the owner's Y from 4 to 2*4 = 8,
        // and the holder stays at y 0.
        ServerPlayer owner = new ServerPlayer(world.player.server, world.level, new GameProfile(UUID.randomUUID(), "Owner"));
        world.player.server.getPlayerList().placeNewPlayer(owner);
        ItemStack y = stack(COORDINATE_Y);
        owner.setItemInHand(InteractionHand.MAIN_HAND, y);
        y.use(world.level, owner, InteractionHand.MAIN_HAND);
        owner.setPos(0, 4, 0);
        use(chip("2x"), y);
        assertEquals(8, owner.getY());
        assertEquals(0, world.player.getY());
    }
}
