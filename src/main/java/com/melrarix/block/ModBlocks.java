package com.melrarix.block;

import com.melrarix.block.custom.DefinitionComputerBlock;
import com.melrarix.block.custom.EquationComparatorBlock;
import com.melrarix.block.custom.FormulaCraftingTableBlock;
import com.melrarix.block.custom.NumberDisplayBlock;
import com.melrarix.block.custom.SetCounterBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's five blocks in the "melrarix" namespace; each has a block entity type in
 * ModBlockEntities and a block item in ModItems.
 */
public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("melrarix");

    public static final DeferredBlock<SetCounterBlock> SET_COUNTER_BLOCK =
            BLOCKS.register("set_counter_block", () -> new SetCounterBlock(BlockBehaviour.Properties.of()));
    public static final DeferredBlock<FormulaCraftingTableBlock> FORMULA_CRAFTING_TABLE =
            BLOCKS.register("formula_crafting_table", () -> new FormulaCraftingTableBlock(BlockBehaviour.Properties.of()));
    public static final DeferredBlock<EquationComparatorBlock> EQUATION_COMPARATOR =
            BLOCKS.register("equation_comparator", () -> new EquationComparatorBlock(BlockBehaviour.Properties.of()));
    public static final DeferredBlock<NumberDisplayBlock> NUMBER_DISPLAY_BLOCK =
            BLOCKS.register("number_display_block", () -> new NumberDisplayBlock(BlockBehaviour.Properties.of()));
    public static final DeferredBlock<DefinitionComputerBlock> DEFINITION_COMPUTER =
            BLOCKS.register("definition_computer", () -> new DefinitionComputerBlock(BlockBehaviour.Properties.of()));

    /**
     * Call once with the mod event bus during mod construction, before the items that read these
     * blocks.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
