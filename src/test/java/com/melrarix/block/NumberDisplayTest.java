/*
 * Tests the number display block end to end. A function chip in slot 1 maps the number in slot 0
 * to a display string, and the server's update packet carries that string to a second block entity
 * standing for the client copy. The renderer registered for the block entity type then draws it
 * through the Font stub, which records every string. A second test drives a sequence item with
 * game ticks and checks that emptying slot 0 clears both the string and the block state flag.
 */
package com.melrarix.block;

import static com.melrarix.TestWorld.stack;
import static com.melrarix.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.melrarix.TestWorld;
import com.melrarix.block.custom.NumberDisplayBlock;
import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.block.entity.NumberDisplayBlockEntity;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.SequenceItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class NumberDisplayTest {
    private final TestWorld world = new TestWorld();
    private final NumberDisplayBlockEntity display = world.place(ModBlocks.NUMBER_DISPLAY_BLOCK.get(), 1);

    /**
     * Reads HAS_VALUE from the block state at the display's position, so it checks what the block
     * entity wrote into the world rather than a field of the entity.
     */
    private boolean hasValue() {
        return world.level.getBlockState(display.getBlockPos()).getValue(NumberDisplayBlock.HAS_VALUE);
    }

    @Test
    @SuppressWarnings("unchecked")
    void showsTheValueThroughAChipAndTheClientDrawsIt() {
        ItemStack chip = stack(FUNCTION_CHIP);
        FunctionChipItem.setFormulaString(chip, "x*x");
        display.setItem(0, stack(NUMBER_4));
        display.setItem(1, chip);
        // After one tick the display shows f(4) = 4*4 = 16.
        world.tick(1);
        assertEquals("16", display.getDisplayString());
        assertTrue(hasValue());

        // This block entity at the same position gets its data only from the tag in the server's
        // update packet, so the final assert also checks that this tag carries the display string.
        var client = new NumberDisplayBlockEntity(display.getBlockPos(), display.getBlockState());
        client.handleUpdateTag(((ClientboundBlockEntityDataPacket) display.getUpdatePacket()).getTag(), RegistryAccess.EMPTY);
        Font font = new Font();
        // The provider is looked up by the block entity type; if no renderer was registered for
        // it, the get gives null and the create call below fails.
        var provider = (BlockEntityRendererProvider<NumberDisplayBlockEntity>) BlockEntityRenderers.PROVIDERS.get(ModBlockEntities.NUMBER_DISPLAY_BE.get());
        BlockEntityRenderer<NumberDisplayBlockEntity> renderer = provider.create(new BlockEntityRendererProvider.Context(font));
        // The Font records each string passed to drawInBatch, so exactly one draw of "16" is
        // expected.
        renderer.render(client, 0, new PoseStack(), null, 0, 0);
        assertEquals(List.of("16"), font.drawn);
    }

    @Test
    void aSequenceCountsNOncePerSecondAndAnEmptyDisplayHasNoValue() {
        ItemStack sequence = stack(SEQUENCE);
        SequenceItem.setFormulaString(sequence, "n*n");
        display.setItem(0, sequence);
        // At 19 ticks n is still 0, giving 0*0 = 0; at 40 ticks in total n is 2, giving 4, which
        // fits n rising by one every 20 ticks.
        world.tick(19);
        assertEquals("0", display.getDisplayString());
        world.tick(21);
        assertEquals("4", display.getDisplayString());

        // With slot 0 empty, one tick later the string is "" and HAS_VALUE is false.
        display.setItem(0, ItemStack.EMPTY);
        world.tick(1);
        assertEquals("", display.getDisplayString());
        assertFalse(hasValue());
    }
}
