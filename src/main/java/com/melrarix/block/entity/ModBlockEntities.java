/*
 * Collects block entity types in a deferred register, and each holder resolves only after register
 * hands that register to the mod event bus and the registry event fires. Each supplier looks up
 * its block through get() at that point, so the block must already be registered, and build(null)
 * attaches no data-fixer type. Holders such as FORMULA_CRAFTING_TABLE_BE, which the table's
 * constructor reads, must not be resolved before registration completes.
 */
package com.melrarix.block.entity;

import com.melrarix.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the mod's five block entity types in the "melrarix" namespace. Each type is tied to a
 * single block.
 */
public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "melrarix");

    /**
     * The first argument of Builder.of is the constructor run whenever a block entity of this type
     * is created or loaded.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SetCounterBlockEntity>> SET_COUNTER_BE =
            BLOCK_ENTITIES.register("set_counter_be", () ->
                    BlockEntityType.Builder.of(SetCounterBlockEntity::new, ModBlocks.SET_COUNTER_BLOCK.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FormulaCraftingTableBlockEntity>> FORMULA_CRAFTING_TABLE_BE =
            BLOCK_ENTITIES.register("formula_crafting_table_be", () ->
                    BlockEntityType.Builder.of(FormulaCraftingTableBlockEntity::new, ModBlocks.FORMULA_CRAFTING_TABLE.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EquationComparatorBlockEntity>> EQUATION_COMPARATOR_BE =
            BLOCK_ENTITIES.register("equation_comparator_be", () ->
                    BlockEntityType.Builder.of(EquationComparatorBlockEntity::new, ModBlocks.EQUATION_COMPARATOR.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NumberDisplayBlockEntity>> NUMBER_DISPLAY_BE =
            BLOCK_ENTITIES.register("number_display_be", () ->
                    BlockEntityType.Builder.of(NumberDisplayBlockEntity::new, ModBlocks.NUMBER_DISPLAY_BLOCK.get()).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DefinitionComputerBlockEntity>> DEFINITION_COMPUTER_BE =
            BLOCK_ENTITIES.register("definition_computer_be", () ->
                    BlockEntityType.Builder.of(DefinitionComputerBlockEntity::new, ModBlocks.DEFINITION_COMPUTER.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
