/*
 * Places a formula crafting table, a menu block whose block entity this class creates and whose
 * static tick runs only on the server; opening the menu comes from MenuBlock.
 */
package com.melrarix.block.custom;

import com.melrarix.block.entity.FormulaCraftingTableBlockEntity;
import com.melrarix.block.entity.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FormulaCraftingTableBlock extends MenuBlock {
    /**
     * Rebuilds the block from its properties alone, which is all this block carries.
     */
    public static final MapCodec<FormulaCraftingTableBlock> CODEC = simpleCodec(FormulaCraftingTableBlock::new);

    public FormulaCraftingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FormulaCraftingTableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client. On the server FormulaCraftingTableBlockEntity::tick runs for
        // FORMULA_CRAFTING_TABLE_BE, and createTickerHelper returns null for any other type.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.FORMULA_CRAFTING_TABLE_BE.get(), FormulaCraftingTableBlockEntity::tick);
    }
}
