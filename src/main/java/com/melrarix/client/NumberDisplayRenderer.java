package com.melrarix.client;

import com.melrarix.block.entity.NumberDisplayBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Draws the display's value as text floating just above the block, from the string the server
 * sends in the update tag.
 */
public class NumberDisplayRenderer implements BlockEntityRenderer<NumberDisplayBlockEntity> {
    private final Font font;

    public NumberDisplayRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(NumberDisplayBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        String text = blockEntity.getDisplayString();
        if (text.isEmpty()) return;

        poseStack.pushPose();
        poseStack.translate(0.5, 1.25, 0.5);
        // Text units are pixels; the negative y scale turns the text upright.
        poseStack.scale(0.025f, -0.025f, 0.025f);
        font.drawInBatch(text, -font.width(text) / 2f, 0, 0xFFFFFF, false, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, packedLight);
        poseStack.popPose();
    }
}
