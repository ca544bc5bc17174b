/*
 * Places a number display, a menu block with a has_value flag in its block state and a block
 * entity that this class creates and that ticks only on the server. Because the flag lives in the
 * block state rather than the block entity, it changes only through a block state update, and it
 * starts as false.
 */
package com.melrarix.block.custom;

import com.melrarix.block.entity.ModBlockEntities;
import com.melrarix.block.entity.NumberDisplayBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class NumberDisplayBlock extends MenuBlock {
    /**
     * Built by simpleCodec from the properties-only constructor and returned by codec().
     */
    public static final MapCodec<NumberDisplayBlock> CODEC = simpleCodec(NumberDisplayBlock::new);
    /** Whether the display currently shows a value; kept by its block entity. */
    public static final BooleanProperty HAS_VALUE = BooleanProperty.create("has_value");

    public NumberDisplayBlock(Properties properties) {
        super(properties);
        // New displays start with has_value false until a state update sets it.
        registerDefaultState(stateDefinition.any().setValue(HAS_VALUE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers has_value so that the constructor's setValue is valid and the flag is part of
        // every state of this block.
        builder.add(HAS_VALUE);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new NumberDisplayBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client gets no ticker. On the server NumberDisplayBlockEntity::tick runs only for
        // NUMBER_DISPLAY_BE, and createTickerHelper returns null for any other type.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.NUMBER_DISPLAY_BE.get(), NumberDisplayBlockEntity::tick);
    }
}
