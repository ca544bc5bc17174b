/*
 * Opens the creative calculator screen and clicks its buttons by screen coordinates. The shown
 * result is read as the last string that the recording GuiGraphics drew. Each finished calculation
 * gives the player an item in the next free slot: GENERIC_NUMBER holding 36, NUMBER_7 for 7, and
 * nothing when the result is Error. Every render also checks that each blitted texture exists as a
 * resource under assets/melrarix.
 */
package com.melrarix.screen;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.melrarix.TestWorld;
import com.melrarix.item.custom.GenericNumberItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CreativeCalculatorTest {
    // Offsets of the buttons from the panel's corner, as the screen lays them out.
    private static final Map<String, int[]> BUTTONS = Map.of("C", new int[] {20, 45}, "(", new int[] {55, 45}, "*", new int[] {125, 70},
            "7", new int[] {20, 70}, "1", new int[] {20, 120}, "2", new int[] {55, 120}, "3", new int[] {90, 120}, "=", new int[] {90, 145});
    private final TestWorld world = new TestWorld();
    private final Minecraft minecraft = Minecraft.getInstance();

    private String press(String... keys) {
        var screen = minecraft.screen;
        // The 176 by 190 panel is centred on the GUI, which the Minecraft stub opens at 400 by
        // 300, giving left = (400-176)/2 = 112 and top = (300-190)/2 = 55.
        int left = (screen.width - 176) / 2, top = (screen.height - 190) / 2;
        // Each click lands 5 pixels inside a button's corner with mouse button 0; for example, "1"
        // is clicked at (112+20+5, 55+120+5) = (137, 180).
        for (String key : keys) screen.mouseClicked(left + BUTTONS.get(key)[0] + 5, top + BUTTONS.get(key)[1] + 5, 0);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        for (ResourceLocation texture : graphics.textures) assertNotNull(getClass().getResource("/assets/melrarix/" + texture.getPath()), texture.toString());
        return graphics.drawn.get(graphics.drawn.size() - 1);
    }

    @Test
    void theItemOpensTheScreenWhoseButtonsComputeAndGiveTheItem() {
        ItemStack calculator = stack(CREATIVE_CALCULATOR);
        world.player.setItemInHand(InteractionHand.MAIN_HAND, calculator);
        // Used on the server level the item opens no screen; only the use on the client level
        // opens it.
        calculator.use(world.level, world.player, InteractionHand.MAIN_HAND);
        assertNull(minecraft.screen);
        calculator.use(minecraft.level, world.player, InteractionHand.MAIN_HAND);
        assertInstanceOf(CreativeCalculatorScreen.class, minecraft.screen);

        // 12*3 = 36 goes to slot 1, as slot 0 holds the calculator.
        assertEquals("36", press("1", "2", "*", "3", "="));
        ItemStack given = world.player.getInventory().getItem(1);
        assertTrue(given.is(GENERIC_NUMBER.get()));
        assertEquals(36, GenericNumberItem.getValue(given));
        // C clears the 36 so that the 7 starts a new expression.
        assertEquals("7", press("C", "7", "="));
        assertTrue(world.player.getInventory().getItem(2).is(NUMBER_7.get()));

        // A lone "(" is an unclosed bracket, so the screen shows Error and slot 3 stays empty.
        assertEquals("Error", press("C", "(", "="));
        assertTrue(world.player.getInventory().getItem(3).isEmpty());
    }
}
