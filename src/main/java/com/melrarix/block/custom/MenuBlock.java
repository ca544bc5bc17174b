/*
 * Shared base for the menu blocks: it draws them as their model and, on an empty-hand right click,
 * opens the block entity's menu on the server.
 */
package com.melrarix.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block drawn as its model whose block entity is a menu: a right click opens it on the server.
 */
public abstract class MenuBlock extends BaseEntityBlock {

    protected MenuBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock does not render a model by default, so without this the block would not
        // be drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu. If the block entity is not a MenuProvider nothing opens,
        // but the click is still reported as handled.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) player.openMenu(menuProvider);
        // Success on the client swings the arm; the server side consumes the click, so it is not
        // passed on.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
