/*
 * Builds a definition from a row of math items: slot 0 holds the target, slot 1 must hold the
 * definition operator, slots 2 to 4 form the right-hand formula and slot 5 receives any result.
 * Any inventory change raises needsCalculation, and the next server call to tick runs
 * calculateResult. That call either writes a function or sequence item to slot 5 or claims a
 * shared variable name in the two static maps. While a name is claimed, tick evaluates its formula
 * with the current x and time. The claim is saved with the inventory and restored after loading.
 */
package com.melrarix.block.entity;

import com.melrarix.item.ModItems;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.item.custom.SequenceItem;
import com.melrarix.menu.DefinitionComputerMenu;
import com.melrarix.util.AlgebraUtils;
import com.melrarix.util.MathEvaluator;
import com.melrarix.world.GlobalVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Acts as its own Container by forwarding to the inner six-slot inventory, and as the MenuProvider
 * that opens DefinitionComputerMenu on it.
 */
public class DefinitionComputerBlockEntity extends BlockEntity implements MenuProvider, Container {

    /**
     * Set by any inventory change and cleared by tick after a single recalculation.
     */
    private boolean needsCalculation = false;

    /**
     * Static, so the maps are shared by every block and every level of the running server; they
     * are emptied when a server is about to start. They are keyed by variable name, and
     * globalDefiners records the position of the block that owns each name.
     */
    public static final Map<String, String> globalDefinitions = new HashMap<>();
    public static final Map<String, BlockPos> globalDefiners = new HashMap<>();

    /**
     * Name and formula this block currently claims; both are null when it claims nothing, and
     * clearDefinition resets them together.
     */
    private String definedVar = null;
    private String definedFormula = null;

    /**
     * Overrides setChanged so every insertion, removal or replacement marks the block entity for
     * saving and schedules a recalculation.
     */
    private final SimpleContainer inventory = new SimpleContainer(6) {
        @Override
        public void setChanged() {
            super.setChanged();
            DefinitionComputerBlockEntity.this.setChanged();
            DefinitionComputerBlockEntity.this.needsCalculation = true;
        }
    };

    public DefinitionComputerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEFINITION_COMPUTER_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DefinitionComputerBlockEntity entity) {
        // On the client this returns at once, so the shared maps and GlobalVariables are changed
        // only on the server.
        if (level.isClientSide) return;

        // Attivazione Automatica
        if (entity.definedVar != null && entity.definedFormula != null) {
            // A held claim is put back when its name is missing from the shared maps, for example
            // after they were emptied at server start. This skips the conflict check, so among
            // blocks holding the same name the first to tick takes it.
            if (!globalDefinitions.containsKey(entity.definedVar)) {
                globalDefinitions.put(entity.definedVar, entity.definedFormula);
                globalDefiners.put(entity.definedVar, entity.getBlockPos());
            }

            // --- LOGICA TEMPO CONTINUO ---
            // Calcoliamo il tempo decimale (secondi + ticks)
            double currentT = level.getGameTime() / 20.0; 

            GlobalVariables vars = GlobalVariables.get(level);
            // Without a GlobalVariables instance x is read as 0.
            double currentX = (vars != null) ? vars.getX() : 0.0;
            
            try {
                // Every claimed name is evaluated here, but only x is written back; for pos.x,
                // pos.y and pos.z the result is not stored. Because the formula reads the current
                // x, its result replaces the value it was computed from on each tick. An
                // evaluation that throws leaves x unchanged.
                double result = MathEvaluator.evaluate(entity.definedFormula, currentX, currentT, 0.0);
                
                if ("x".equals(entity.definedVar)) {
                    if (vars != null) vars.setX(result, level);
                } 
            } catch (Exception e) {}
        }

        // The flag is cleared after calculateResult returns, so slot changes made by
        // calculateResult itself do not schedule another pass.
        if (entity.needsCalculation) {
            entity.calculateResult();
            entity.needsCalculation = false;
        }
    }

    /**
     * Rebuilds the definition from slots 0 to 4. A missing part releases the current claim and
     * empties slot 5: no definition operator in slot 1, an empty slot 0, or no formula from slots
     * 2 to 4.
     */
    private void calculateResult() {
        if (level == null || level.isClientSide) return;

        ItemStack defOp = inventory.getItem(1);
        ItemStack output = inventory.getItem(5);

        if (!defOp.is(ModItems.OP_DEF.get())) {
            clearDefinition();
            inventory.setItem(5, ItemStack.EMPTY);
            return;
        }

        ItemStack leftTarget = inventory.getItem(0);
        if (leftTarget.isEmpty()) {
            clearDefinition();
            inventory.setItem(5, ItemStack.EMPTY);
            return;
        }

        // Example: the items 3, plus and x in slots 2 to 4 give AlgebraUtils' form of 3 + x with x
        // as the variable.
        String rightFormula = buildSideFormula(2, 4);
        if (rightFormula == null) {
            clearDefinition();
            inventory.setItem(5, ItemStack.EMPTY);
            return;
        }

        // These four targets define a shared name instead of producing an item, so slot 5 is
        // emptied for them.
        boolean isGlobalVar = leftTarget.is(ModItems.VARIABLE_X.get()) || 
                              leftTarget.is(ModItems.COORDINATE_X.get()) || 
                              leftTarget.is(ModItems.COORDINATE_Y.get()) ||
                              leftTarget.is(ModItems.COORDINATE_Z.get());

        if (isGlobalVar) {
            inventory.setItem(5, ItemStack.EMPTY);
            String varName = "";
            if (leftTarget.is(ModItems.VARIABLE_X.get())) varName = "x";
            else if (leftTarget.is(ModItems.COORDINATE_X.get())) varName = "pos.x";
            else if (leftTarget.is(ModItems.COORDINATE_Y.get())) varName = "pos.y";
            else if (leftTarget.is(ModItems.COORDINATE_Z.get())) varName = "pos.z";

            // A new target first gives up the old name. Redefining only when the formula changed
            // avoids repeating the ownership check on every recalculation.
            if (!varName.equals(definedVar)) clearDefinition();
            if (!rightFormula.equals(definedFormula)) {
                defineGlobalVariable(varName, rightFormula);
            }
        } 
        else if (leftTarget.getItem() instanceof FunctionChipItem) {
            clearDefinition();
            // A chip target gives up any claimed name and yields a new chip holding the formula,
            // named with a formatting code and the prefix f(x) =.
            ItemStack result = new ItemStack(ModItems.FUNCTION_CHIP.get());
            FunctionChipItem.setFormulaString(result, rightFormula);
            result.set(DataComponents.CUSTOM_NAME, Component.literal("§ef(x) = " + rightFormula));
            // An identical output is left in place, so a recalculation does not replace it and
            // mark the block changed again.
            if (!ItemStack.matches(inventory.getItem(5), result)) inventory.setItem(5, result);
        }
        else if (leftTarget.getItem() instanceof SequenceItem) {
            clearDefinition();
            // Same as the chip case, but the output is a sequence item whose name uses the prefix
            // a_n =.
            ItemStack result = new ItemStack(ModItems.SEQUENCE.get());
            SequenceItem.setFormulaString(result, rightFormula);
            result.set(DataComponents.CUSTOM_NAME, Component.literal("§ea_n = " + rightFormula));
            if (!ItemStack.matches(inventory.getItem(5), result)) inventory.setItem(5, result);
        }
        else {
            // Any other target, such as a number item, yields nothing.
            clearDefinition();
            inventory.setItem(5, ItemStack.EMPTY);
        }
    }

    /**
     * Claims varName for this block. If another position owns the name with a different formula,
     * this block explodes with power 4 at its centre and the name is removed from both maps. That
     * owner still holds its fields, so its next tick puts the name back. The same formula from
     * another block, or any formula from the owner, takes over ownership instead.
     */
    private void defineGlobalVariable(String varName, String formula) {
        if (globalDefinitions.containsKey(varName)) {
            String existingFormula = globalDefinitions.get(varName);
            BlockPos ownerPos = globalDefiners.get(varName);

            if (!existingFormula.equals(formula) && !ownerPos.equals(getBlockPos())) {
                level.explode(null, getBlockPos().getX() + 0.5, getBlockPos().getY() + 0.5, getBlockPos().getZ() + 0.5, 4.0f, Level.ExplosionInteraction.BLOCK);
                globalDefinitions.remove(varName);
                globalDefiners.remove(varName);
                clearDefinition();
                return;
            }
        }

        globalDefinitions.put(varName, formula);
        globalDefiners.put(varName, getBlockPos());
        this.definedVar = varName;
        this.definedFormula = formula;
    }

    /**
     * Releases the held name from both shared maps without checking which position is recorded as
     * owner; setRemoved makes that check before calling it. Does nothing when no name is held.
     */
    private void clearDefinition() {
        if (this.definedVar != null) {
            globalDefinitions.remove(this.definedVar);
            globalDefiners.remove(this.definedVar);
            this.definedVar = null;
            this.definedFormula = null;
        }
    }

    /** A removed block gives up the name it still owns. */
    @Override
    public void setRemoved() {
        super.setRemoved();
        if (definedVar != null && getBlockPos().equals(globalDefiners.get(definedVar))) clearDefinition();
    }

    /**
     * Reads the non-empty stacks in slots start to end in order, so gaps are skipped and A, empty,
     * B counts as two items. One item gives its value, and two read as a prefix operator (abs,
     * delta, sum or minus) applied to a value. Three read as value, binary operator, value. Any
     * other shape or an unreadable item returns null.
     */
    private String buildSideFormula(int start, int end) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            if (!inventory.getItem(i).isEmpty()) items.add(inventory.getItem(i));
        }
        if (items.isEmpty()) return null;
        if (items.size() == 1) return getFormulaOrValue(items.get(0));
        if (items.size() == 2) {
            ItemStack f = items.get(0); ItemStack s = items.get(1);
            if (getFormulaOrValue(s) == null) return null;
            if (f.is(ModItems.OP_ABS.get())) return simplifyFormula("abs(" + getFormulaOrValue(s) + ")");
            if (f.is(ModItems.OP_DELTA.get())) return simplifyFormula("delta(" + getFormulaOrValue(s) + ")");
            if (f.is(ModItems.OP_SUM.get())) return simplifyFormula("sum(" + getFormulaOrValue(s) + ")");
            if (f.is(ModItems.OP_MINUS.get())) return simplifyFormula("-" + getFormulaOrValue(s));
        }
        if (items.size() == 3) {
            String s1 = getFormulaOrValue(items.get(0));
            String op = getOpSymbol(items.get(1));
            String s2 = getFormulaOrValue(items.get(2));
            if (s1 != null && op != null && s2 != null) {
                // The variable passed on is n when either side contains the letter n, as in n * 2,
                // and x otherwise.
                String varType = (!s1.contains("n") && !s2.contains("n") && !s1.contains("an") && !s2.contains("an")) ? "x" : "n";
                return AlgebraUtils.formatEquation(s1, op, s2, varType);
            }
        }
        return null;
    }

    /**
     * Returns expressions that contain variable or symbolic names untouched. Others are evaluated
     * with every variable at 0 and printed as a number: a whole result drops its decimals (4.0
     * becomes "4", 2.5 stays "2.5"). An expression that fails to evaluate is returned as written.
     */
    private String simplifyFormula(String expr) {
        if (expr == null) return null;
        if (expr.contains("x") || expr.contains("n") || expr.contains("t") || expr.contains("an") || expr.contains("pos") || expr.contains("sum")) return expr;
        try {
            double val = MathEvaluator.evaluate(expr, 0, 0, 0);
            return (val % 1 == 0) ? String.format("%.0f", val) : String.valueOf(val);
        } catch (Exception e) { return expr; }
    }

    /**
     * Maps the five binary operator items to their symbols; null makes buildSideFormula reject a
     * three-item row.
     */
    private String getOpSymbol(ItemStack op) {
        if (op.is(ModItems.OP_PLUS.get())) return "+";
        if (op.is(ModItems.OP_MINUS.get())) return "-";
        if (op.is(ModItems.OP_MULTIPLY.get())) return "*";
        if (op.is(ModItems.OP_DIVIDE.get())) return "/";
        if (op.is(ModItems.OP_MOD.get())) return "%";
        return null;
    }

    /**
     * True when the string holds any arithmetic sign, so a stored formula such as x+1 is wrapped
     * as (x+1) and keeps its grouping beside another operator.
     */
    private boolean isComplex(String str) {
        if (str == null) return false;
        return str.contains("+") || str.contains("-") || str.contains("*") || str.contains("/") || str.contains("%");
    }

    /**
     * Turns one stack into formula text: variables and coordinates become their names, chips and
     * sequences their stored formulas, and number items their values, with whole values written
     * without decimals (7.0 becomes "7"). Anything else, including operator items, gives null.
     */
    private String getFormulaOrValue(ItemStack stack) {
        if (stack.is(ModItems.VARIABLE_X.get())) return "x";
        if (stack.is(ModItems.VARIABLE_N.get())) return "n";
        if (stack.is(ModItems.VARIABLE_T.get())) return "t";
        if (stack.is(ModItems.COORDINATE_X.get())) return "pos.x";
        if (stack.is(ModItems.COORDINATE_Y.get())) return "pos.y";
        if (stack.is(ModItems.COORDINATE_Z.get())) return "pos.z";
        if (stack.getItem() instanceof FunctionChipItem) {
            String f = FunctionChipItem.getFormulaString(stack);
            return isComplex(f) ? "(" + f + ")" : f;
        }
        if (stack.getItem() instanceof SequenceItem) {
            String f = SequenceItem.getFormulaString(stack);
            return isComplex(f) ? "(" + f + ")" : f;
        }
        Item item = stack.getItem();
        Double val = null;
        if (item == ModItems.GENERIC_NUMBER.get()) val = GenericNumberItem.getValue(stack);
        else if (item == ModItems.NUMBER_0.get()) val = 0.0;
        else if (item == ModItems.NUMBER_1.get()) val = 1.0;
        else if (item == ModItems.NUMBER_2.get()) val = 2.0;
        else if (item == ModItems.NUMBER_3.get()) val = 3.0;
        else if (item == ModItems.NUMBER_4.get()) val = 4.0;
        else if (item == ModItems.NUMBER_5.get()) val = 5.0;
        else if (item == ModItems.NUMBER_6.get()) val = 6.0;
        else if (item == ModItems.NUMBER_7.get()) val = 7.0;
        else if (item == ModItems.NUMBER_8.get()) val = 8.0;
        else if (item == ModItems.NUMBER_9.get()) val = 9.0;
        
        if (val != null) return (val % 1 == 0) ? String.format("%.0f", val) : String.valueOf(val);
        return null;
    }

    /**
     * These Container methods forward to the inner inventory, so changes made through them also
     * reach its setChanged override.
     */
    @Override public int getContainerSize() { return 6; }
    @Override public boolean isEmpty() { return inventory.isEmpty(); }
    @Override public ItemStack getItem(int slot) { return inventory.getItem(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return inventory.removeItem(slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return inventory.removeItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { inventory.setItem(slot, stack); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { inventory.clearContent(); }

    @Override public Component getDisplayName() { return Component.translatable("block.melrarix.definition_computer"); }
    @Nullable @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) { return new DefinitionComputerMenu(id, inv, this); }

    /**
     * Stores each non-empty stack with its slot index, followed by the claimed name and formula
     * when present.
     */
    @Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag listTag = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte)i);
                listTag.add(stack.save(registries, itemTag));
            }
        }
        tag.put("inventory", listTag);
        if (definedVar != null) tag.putString("definedVar", definedVar);
        if (definedFormula != null) tag.putString("definedFormula", definedFormula);
    }

    @Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing and refilling the inventory go through its setChanged override, so a loaded
        // block recalculates on its first server tick.
        inventory.clearContent();
        if (tag.contains("inventory")) {
            ListTag listTag = tag.getList("inventory", Tag.TAG_COMPOUND);
            for (int i = 0; i < listTag.size(); ++i) {
                CompoundTag itemTag = listTag.getCompound(i);
                // The mask reads the stored byte as unsigned, 0 to 255, and only indexes below 6
                // are restored.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < inventory.getContainerSize()) {
                    inventory.setItem(slot, ItemStack.parseOptional(registries, itemTag));
                }
            }
        }
        // Absent keys leave the current fields as they were rather than resetting them to null.
        if (tag.contains("definedVar")) this.definedVar = tag.getString("definedVar");
        if (tag.contains("definedFormula")) this.definedFormula = tag.getString("definedFormula");
    }

    /**
     * Clients receive the same tag as a save, inventory and claim included.
     */
    @Nullable @Override public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider registries) { CompoundTag tag = new CompoundTag(); saveAdditional(tag, registries); return tag; }
}
