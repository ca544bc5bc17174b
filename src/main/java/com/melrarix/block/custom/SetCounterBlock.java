/*
 * Places a set counter. It extends BaseEntityBlock directly instead of MenuBlock, so a right click
 * opens no menu. Both click paths, with an item or with an empty hand, call the block entity's
 * onRightClick on the server only, and the block entity also ticks only on the server. Both paths
 * return side-dependent success: the client swings the arm and the server consumes the click.
 */
package com.melrarix.block.custom;

import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.block.entity.SetCounterBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Takes the held item on a right click and an empty hand takes it back; the block entity does the
 * counting.
 */
public class SetCounterBlock extends BaseEntityBlock {
    /**
     * Built by simpleCodec from the one-argument constructor and returned by codec().
     */
    public static final MapCodec<SetCounterBlock> CODEC = simpleCodec(SetCounterBlock::new);

    public SetCounterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Overrides BaseEntityBlock's default render shape so that the model is drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Runs when the hand holds an item. The stack argument is not used here; only the player
        // and the clicking hand are passed on.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof SetCounterBlockEntity counter) counter.onRightClick(player, hand);
        // Returning success rather than PASS_TO_DEFAULT_BLOCK_INTERACTION keeps useWithoutItem
        // from also running for the same click, so onRightClick runs once.
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Runs when the hand is empty. MAIN_HAND is passed whichever hand made the click.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof SetCounterBlockEntity counter) counter.onRightClick(player, InteractionHand.MAIN_HAND);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SetCounterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Server-only ticker for SET_COUNTER_BE; the lambda hands level, position and state on to
        // the counter's own tick.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.SET_COUNTER_BE.get(),
                (tickLevel, pos, tickState, counter) -> counter.tick(tickLevel, pos, tickState));
    }
}
