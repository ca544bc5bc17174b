/*
 * Declares every item in one DeferredRegister, which builds the items when the register fires on
 * the mod event bus. Most entries are plain items from registerSimpleItem. The items with stored
 * values and the variables use their own classes, and the block items wrap the holders from
 * ModBlocks. Melrarix adds every entry of ITEMS to the ingredients creative tab, so declaring a
 * field here also puts that item in the tab.
 */
package com.melrarix.item;

import com.melrarix.block.ModBlocks;
import com.melrarix.item.custom.CalculatorItem;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.item.custom.SequenceItem;
import com.melrarix.item.custom.SetItem;
import com.melrarix.item.custom.VariableItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every item of the mod in the "melrarix" namespace, each id being its field name in lower case.
 */
public class ModItems {

    /**
     * Every id below goes into this namespace; registering the same id twice fails.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("melrarix");

    // Digits and special numbers
    public static final DeferredItem<Item> NUMBER_0 = ITEMS.registerSimpleItem("number_0");
    /**
     * Each registerSimpleItem call makes a plain Item with default properties, so these stack to
     * 64 and have no behaviour of their own.
     */
    public static final DeferredItem<Item> NUMBER_1 = ITEMS.registerSimpleItem("number_1");
    public static final DeferredItem<Item> NUMBER_2 = ITEMS.registerSimpleItem("number_2");
    public static final DeferredItem<Item> NUMBER_3 = ITEMS.registerSimpleItem("number_3");
    public static final DeferredItem<Item> NUMBER_4 = ITEMS.registerSimpleItem("number_4");
    public static final DeferredItem<Item> NUMBER_5 = ITEMS.registerSimpleItem("number_5");
    public static final DeferredItem<Item> NUMBER_6 = ITEMS.registerSimpleItem("number_6");
    public static final DeferredItem<Item> NUMBER_7 = ITEMS.registerSimpleItem("number_7");
    public static final DeferredItem<Item> NUMBER_8 = ITEMS.registerSimpleItem("number_8");
    public static final DeferredItem<Item> NUMBER_9 = ITEMS.registerSimpleItem("number_9");
    /**
     * Registered the same way as the digits; only the registry id sets this item apart.
     */
    public static final DeferredItem<Item> INFINITY = ITEMS.registerSimpleItem("infinity");
    public static final DeferredItem<Item> EPSILON = ITEMS.registerSimpleItem("epsilon");
    public static final DeferredItem<Item> ALEPH_0 = ITEMS.registerSimpleItem("aleph_0");
    public static final DeferredItem<Item> ALEPH = ITEMS.registerSimpleItem("aleph");

    // Infinite sets
    public static final DeferredItem<Item> SET_NATURAL = ITEMS.registerSimpleItem("set_natural");
    /**
     * Plain items like the digits; nothing in this class attaches any data to them.
     */
    public static final DeferredItem<Item> SET_INTEGER = ITEMS.registerSimpleItem("set_integer");
    public static final DeferredItem<Item> SET_RATIONAL = ITEMS.registerSimpleItem("set_rational");
    public static final DeferredItem<Item> SET_REAL = ITEMS.registerSimpleItem("set_real");

    // Operators
    public static final DeferredItem<Item> OP_PLUS = ITEMS.registerSimpleItem("op_plus");
    /**
     * Operators carry no data and differ only by registry id, so any code that checks a stack
     * against an operator must compare it with these exact fields.
     */
    public static final DeferredItem<Item> OP_MINUS = ITEMS.registerSimpleItem("op_minus");
    public static final DeferredItem<Item> OP_MULTIPLY = ITEMS.registerSimpleItem("op_multiply");
    public static final DeferredItem<Item> OP_DIVIDE = ITEMS.registerSimpleItem("op_divide");
    public static final DeferredItem<Item> OP_MOD = ITEMS.registerSimpleItem("op_mod");
    public static final DeferredItem<Item> OP_EQUALS = ITEMS.registerSimpleItem("op_equals");
    public static final DeferredItem<Item> OP_NEQ = ITEMS.registerSimpleItem("op_neq");
    public static final DeferredItem<Item> OP_GT = ITEMS.registerSimpleItem("op_gt");
    public static final DeferredItem<Item> OP_LT = ITEMS.registerSimpleItem("op_lt");
    public static final DeferredItem<Item> OP_GE = ITEMS.registerSimpleItem("op_ge");
    public static final DeferredItem<Item> OP_LE = ITEMS.registerSimpleItem("op_le");
    public static final DeferredItem<Item> OP_ABS = ITEMS.registerSimpleItem("op_abs");
    public static final DeferredItem<Item> OP_DELTA = ITEMS.registerSimpleItem("op_delta");
    public static final DeferredItem<Item> OP_SUM = ITEMS.registerSimpleItem("op_sum");
    public static final DeferredItem<Item> OP_UNION = ITEMS.registerSimpleItem("op_union");
    public static final DeferredItem<Item> OP_INTERSECT = ITEMS.registerSimpleItem("op_intersect");
    public static final DeferredItem<Item> OP_INSERT = ITEMS.registerSimpleItem("op_insert");
    public static final DeferredItem<Item> OP_DEF = ITEMS.registerSimpleItem("op_def");

    // Items with stored values
    public static final DeferredItem<GenericNumberItem> GENERIC_NUMBER = ITEMS.register("generic_number", () -> new GenericNumberItem(new Item.Properties()));
    /**
     * Like GENERIC_NUMBER, this uses its own item class with default properties and a stack size
     * of 64.
     */
    public static final DeferredItem<FunctionChipItem> FUNCTION_CHIP = ITEMS.register("function_chip", () -> new FunctionChipItem(new Item.Properties()));
    public static final DeferredItem<SequenceItem> SEQUENCE = ITEMS.register("sequence", () -> new SequenceItem(new Item.Properties()));
    public static final DeferredItem<SetItem> SET_ITEM = ITEMS.register("set_item", () -> new SetItem(new Item.Properties()));

    // Variables and the player's coordinates
    public static final DeferredItem<VariableItem> VARIABLE_X = ITEMS.register("variable_x", () -> new VariableItem(new Item.Properties()));
    /**
     * All six variable and coordinate items share VariableItem, which tells them apart by
     * comparing the stack with these fields; for example, a stack that is VARIABLE_N gets the
     * message that n has no world value.
     */
    public static final DeferredItem<VariableItem> VARIABLE_N = ITEMS.register("variable_n", () -> new VariableItem(new Item.Properties()));
    public static final DeferredItem<VariableItem> VARIABLE_T = ITEMS.register("variable_t", () -> new VariableItem(new Item.Properties()));
    /**
     * Coordinate items stack to 1 because using one writes an OwnerUUID into that stack's custom
     * data, so each binding belongs to exactly one item.
     */
    public static final DeferredItem<VariableItem> COORDINATE_X = ITEMS.register("coordinate_x", () -> new VariableItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<VariableItem> COORDINATE_Y = ITEMS.register("coordinate_y", () -> new VariableItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<VariableItem> COORDINATE_Z = ITEMS.register("coordinate_z", () -> new VariableItem(new Item.Properties().stacksTo(1)));

    /**
     * Stacks to 1; using it opens the calculator screen, and only on the client.
     */
    public static final DeferredItem<CalculatorItem> CREATIVE_CALCULATOR = ITEMS.register("creative_calculator", () -> new CalculatorItem(new Item.Properties().stacksTo(1)));

    // Block items, under their blocks' ids
    public static final DeferredItem<BlockItem> SET_COUNTER_BLOCK = ITEMS.registerSimpleBlockItem("set_counter_block", ModBlocks.SET_COUNTER_BLOCK);
    /**
     * registerSimpleBlockItem keeps the DeferredBlock holder and reads it only when the item is
     * built, so the block must be registered by then, but no field order is needed here.
     */
    public static final DeferredItem<BlockItem> FORMULA_CRAFTING_TABLE = ITEMS.registerSimpleBlockItem("formula_crafting_table", ModBlocks.FORMULA_CRAFTING_TABLE);
    public static final DeferredItem<BlockItem> EQUATION_COMPARATOR = ITEMS.registerSimpleBlockItem("equation_comparator", ModBlocks.EQUATION_COMPARATOR);
    public static final DeferredItem<BlockItem> NUMBER_DISPLAY_BLOCK = ITEMS.registerSimpleBlockItem("number_display_block", ModBlocks.NUMBER_DISPLAY_BLOCK);
    /**
     * Uses the same id as its block, as each of these five block items does.
     */
    public static final DeferredItem<BlockItem> DEFINITION_COMPUTER = ITEMS.registerSimpleBlockItem("definition_computer", ModBlocks.DEFINITION_COMPUTER);

    /**
     * Call once with the mod event bus during mod construction.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the register to the bus; without this call none of the items is created, and
        // get() on any of these fields fails.
        ITEMS.register(eventBus);
    }
}
