/*
 * Runs an equation comparator, a menu block that carries POWERED and FACING in its block state and
 * gives out redstone from that state alone. getSignal reads only POWERED, so the output changes
 * only when that state changes; this class sets it to false at creation and never to true. The
 * block entity, created here and ticked only on the server, is where the comparison happens.
 */
package com.melrarix.block.custom;

import com.melrarix.block.entity.EquationComparatorBlockEntity;
import com.melrarix.block.entity.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Gives a full redstone signal while its comparison holds. It faces the player who placed it,
 * which sets the neighbours it reads on its left and right.
 */
public class EquationComparatorBlock extends MenuBlock {
    public static final MapCodec<EquationComparatorBlock> CODEC = simpleCodec(EquationComparatorBlock::new);
    /**
     * Vanilla's shared powered property, so the output level, 15 or 0, follows this one boolean.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public EquationComparatorBlock(Properties properties) {
        super(properties);
        // A new block starts unpowered and facing north; placement then replaces the facing.
        registerDefaultState(stateDefinition.any().setValue(POWERED, false).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here, or the setValue calls in the constructor and in
        // placement would throw for an unknown property.
        builder.add(POWERED, FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The player's horizontal look direction reversed: a player looking north places a
        // comparator facing south, back toward them.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected boolean isSignalSource(BlockState state) {
        // Without this, redstone wire and other neighbours would not ask getSignal for a level at
        // all.
        return true;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // The direction is ignored, so every side sees the same level: 15 while POWERED is true,
        // otherwise 0.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EquationComparatorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Server-only ticker; the lambda hands level, position and state on to the comparator
        // block entity's own tick.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.EQUATION_COMPARATOR_BE.get(),
                (tickLevel, pos, tickState, comparator) -> comparator.tick(tickLevel, pos, tickState));
    }
}
