/*
 * Runs a five-slot formula table on the server, with slots for a left operand, an operator, a
 * right operand, an equals marker and an output. Every change to the inner container raises a
 * flag. The static tick, on the server only, sees that flag, calls calculateResult once and clears
 * it. calculateResult picks set, unary or arithmetic handling from the operator item, then writes
 * the result into slot 4 or clears that slot. The entity also serves as Container and
 * MenuProvider, passing each slot call to the inner container, and saves slots to NBT under an
 * "inventory" list.
 */
package com.melrarix.block.entity;

import com.melrarix.item.ModItems;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.item.custom.SetItem;
import com.melrarix.menu.FormulaCraftingTableMenu;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FormulaCraftingTableBlockEntity extends BlockEntity implements MenuProvider, Container {

    /**
     * Set by the inner container whenever its contents change, including the writes made during
     * loadAdditional, and cleared by tick after one recalculation.
     */
    private boolean needsCalculation = false;



    // 5 SLOTS: 0:Left, 1:Op, 2:Right, 3:Equals, 4:Output
    private final SimpleContainer inventory = new SimpleContainer(5) {
        // Each slot write, removal or clear on the inner container lands here, so the outer entity
        // is marked for saving and the next server tick recomputes the output.
        @Override
        public void setChanged() {
            super.setChanged();
            FormulaCraftingTableBlockEntity.this.setChanged();
            needsCalculation = true;
        }
    };

    /**
     * Two-entry data handed to the menu; every index reads 0 and writes are dropped.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) { return 0; }
        @Override
        public void set(int index, int value) { }
        @Override
        public int getCount() { return 2; }
    };

    public FormulaCraftingTableBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.FORMULA_CRAFTING_TABLE_BE.get(), pos, blockState);
    }

    /**
     * Ticker entry point. The flag is cleared after calculateResult returns, not before, so the
     * setChanged fired by the output write inside it does not schedule a second pass.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FormulaCraftingTableBlockEntity pEntity) {
        if (level.isClientSide) return;

        if (pEntity.needsCalculation) {
            pEntity.calculateResult();
            pEntity.needsCalculation = false;
        }
    }

    private void calculateResult() {
        if (this.level == null || this.level.isClientSide) return;

        ItemStack leftStack  = inventory.getItem(0);
        ItemStack opStack    = inventory.getItem(1);
        ItemStack rightStack = inventory.getItem(2); // Can be empty for unary operators
        ItemStack equalsStack= inventory.getItem(3);
        ItemStack resultSlot = inventory.getItem(4);

        // 1. Check if "=" item is present
        if (!equalsStack.is(ModItems.OP_EQUALS.get())) {
            // Without the equals marker no output is shown; the emptiness check skips a redundant
            // write that would mark the entity changed again.
            if (!resultSlot.isEmpty()) inventory.setItem(4, ItemStack.EMPTY);
            return;
        }

        ItemStack newResult = ItemStack.EMPTY;

        // 2. Check Inputs
        // Allow empty rightStack ONLY if it's a special unary operator
        boolean isUnary = opStack.is(ModItems.OP_ABS.get())
                || opStack.is(ModItems.OP_DELTA.get())
                || opStack.is(ModItems.OP_SUM.get());

        // A missing right operand is tolerated only for ABS, DELTA and SUM; for example, PLUS with
        // slot 2 empty leaves newResult empty and the output is cleared.
        if (!leftStack.isEmpty() && !opStack.isEmpty()) {

            // If it's not a unary op, we need a right stack
            if (isUnary || !rightStack.isEmpty()) {

                Item opItem = opStack.getItem();

                // --- BINARY SET OPERATIONS ---
                if (opItem == ModItems.OP_UNION.get()) newResult = calculateUnionOperation(leftStack, rightStack);
                else if (opItem == ModItems.OP_INTERSECT.get()) newResult = calculateIntersectionOperation(leftStack, rightStack);
                else if (opItem == ModItems.OP_INSERT.get()) newResult = calculateInsertOperation(leftStack, rightStack);
                else if (opItem == ModItems.OP_MINUS.get() && isSet(leftStack) && !rightStack.isEmpty() && isSet(rightStack))
                    newResult = calculateDifferenceOperation(leftStack, rightStack);

                    // --- UNARY OPERATIONS ---
                else if (isUnary) newResult = calculateUnaryOperation(leftStack, opStack);

                    // --- STANDARD ARITHMETIC ---
                else if (!rightStack.isEmpty()) newResult = calculateArithmeticOperation(leftStack, opStack, rightStack);
            }
        }

        // 3. Update Output
        if (!newResult.isEmpty()) {
            // Comparing first leaves an identical output untouched, so an unchanged result causes
            // no extra setChanged.
            if (!ItemStack.matches(resultSlot, newResult)) inventory.setItem(4, newResult);
        } else {
            if (!resultSlot.isEmpty()) inventory.setItem(4, ItemStack.EMPTY);
        }
    }

    /**
     * Maps number items to their value; any other item, such as a set, gives null, which callers
     * turn into an empty result.
     */
    private Double getItemValue(ItemStack stack) {
        Item item = stack.getItem();
        if (item == ModItems.GENERIC_NUMBER.get()) return GenericNumberItem.getValue(stack);
        else if (item == ModItems.NUMBER_0.get()) return 0d;
        else if (item == ModItems.NUMBER_1.get()) return 1d;
        else if (item == ModItems.NUMBER_2.get()) return 2d;
        else if (item == ModItems.NUMBER_3.get()) return 3d;
        else if (item == ModItems.NUMBER_4.get()) return 4d;
        else if (item == ModItems.NUMBER_5.get()) return 5d;
        else if (item == ModItems.NUMBER_6.get()) return 6d;
        else if (item == ModItems.NUMBER_7.get()) return 7d;
        else if (item == ModItems.NUMBER_8.get()) return 8d;
        else if (item == ModItems.NUMBER_9.get()) return 9d;
        else if (item == ModItems.INFINITY.get()) return Double.POSITIVE_INFINITY;
        else if (item == ModItems.EPSILON.get()) return 1e-9;
        return null;
    }

    /**
     * Any infinity, positive or negative, becomes the infinity item, near-whole values 0 to 9
     * become digit items, and everything else is stored on a generic number. For example,
     * 2.9999999 is within 1e-6 of 3 and yields the 3 item, while -2 or 2.5 yield a generic number;
     * NaN fails the whole-number test and also becomes a generic number.
     */
    private ItemStack createItemFromValue(double val) {
        if (Double.isInfinite(val)) return new ItemStack(ModItems.INFINITY.get());

        // Check if it's a whole number
        boolean isInteger = Math.abs(val - Math.round(val)) < 1e-6;
        long intVal = Math.round(val);

        if (isInteger && intVal >= 0 && intVal <= 9) {
            return getSingleDigitItem((int)intVal);
        } else {
            ItemStack stack = new ItemStack(ModItems.GENERIC_NUMBER.get());
            GenericNumberItem.setValue(stack, val);
            return stack;
        }
    }

    /**
     * Only called with 0 to 9 from createItemFromValue, so the null default is not reached from
     * there.
     */
    private ItemStack getSingleDigitItem(int digit) {
        return switch (digit) {
            case 0 -> new ItemStack(ModItems.NUMBER_0.get());
            case 1 -> new ItemStack(ModItems.NUMBER_1.get());
            case 2 -> new ItemStack(ModItems.NUMBER_2.get());
            case 3 -> new ItemStack(ModItems.NUMBER_3.get());
            case 4 -> new ItemStack(ModItems.NUMBER_4.get());
            case 5 -> new ItemStack(ModItems.NUMBER_5.get());
            case 6 -> new ItemStack(ModItems.NUMBER_6.get());
            case 7 -> new ItemStack(ModItems.NUMBER_7.get());
            case 8 -> new ItemStack(ModItems.NUMBER_8.get());
            case 9 -> new ItemStack(ModItems.NUMBER_9.get());
            default -> null;
        };
    }

    /**
     * Counts both SetItem instances and the four infinite set items as sets.
     */
    private boolean isSet(ItemStack s) {
        return s.getItem() instanceof SetItem || isInfiniteSet(s);
    }

    private boolean isInfiniteSet(ItemStack s) {
        return getInfiniteSetRank(s) > 0;
    }

    /**
     * Ranks natural, integer, rational and real sets 1 to 4; 0 means not an infinite set.
     */
    private int getInfiniteSetRank(ItemStack s) {
        if(s.is(ModItems.SET_NATURAL.get())) return 1;
        if(s.is(ModItems.SET_INTEGER.get())) return 2;
        if(s.is(ModItems.SET_RATIONAL.get())) return 3;
        if(s.is(ModItems.SET_REAL.get())) return 4;
        return 0;
    }

    /**
     * Adds a count-1 copy unless an entry with the same item and components is already present;
     * counts play no part in that comparison, and copying leaves the caller's stack unchanged.
     */
    private void addItemIfUnique(List<ItemStack> list, ItemStack itemToAdd) {
        for (ItemStack existing : list)
            if (ItemStack.isSameItemSameComponents(existing, itemToAdd)) return;

        ItemStack copy = itemToAdd.copy();
        copy.setCount(1); // Sets don't hold counts
        list.add(copy);
    }

    /**
     * Keeps the left set's entries as stored, then appends each right entry not already present;
     * for example, {1,2} with {2,3} gives {1,2,3}. Both sides must be SetItem stacks.
     */
    private ItemStack calculateUnionOperation(ItemStack l, ItemStack r) {
        if (!(l.getItem() instanceof SetItem) || !(r.getItem() instanceof SetItem)) return ItemStack.EMPTY;
        ItemStack res = new ItemStack(ModItems.SET_ITEM.get());
        ItemContainerContents lCon = l.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        ItemContainerContents rCon = r.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        List<ItemStack> items = new ArrayList<>(lCon.stream().toList());
        rCon.stream().forEach(i -> addItemIfUnique(items, i));
        res.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        return res;
    }

    /**
     * Keeps left entries that have an equal right entry, in left order, copying the left stack
     * with its count; for example, {1,2,3} and {2,3,4} gives {2,3}.
     */
    private ItemStack calculateIntersectionOperation(ItemStack l, ItemStack r) {
        if (!(l.getItem() instanceof SetItem) || !(r.getItem() instanceof SetItem)) return ItemStack.EMPTY;
        ItemStack res = new ItemStack(ModItems.SET_ITEM.get());
        ItemContainerContents lCon = l.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        ItemContainerContents rCon = r.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        List<ItemStack> items = new ArrayList<>();
        List<ItemStack> rList = rCon.stream().toList();
        for (ItemStack li : lCon.stream().toList())
            for (ItemStack ri : rList)
                if (ItemStack.isSameItemSameComponents(li, ri)) { items.add(li.copy()); break; }
        res.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        return res;
    }

    /**
     * Adds the right stack itself as one element of the left set, so the right slot may hold any
     * item, even another set; inserting an element already present leaves the set as it was.
     */
    private ItemStack calculateInsertOperation(ItemStack l, ItemStack r) {
        if (!(l.getItem() instanceof SetItem)) return ItemStack.EMPTY;
        ItemStack res = new ItemStack(ModItems.SET_ITEM.get());
        ItemContainerContents lCon = l.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        List<ItemStack> items = new ArrayList<>(lCon.stream().toList());
        addItemIfUnique(items, r);
        res.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        return res;
    }

    /**
     * Keeps left entries with no equal right entry; for example, {1,2,3} minus {2} gives {1,3}.
     */
    private ItemStack calculateDifferenceOperation(ItemStack l, ItemStack r) {
        if (!(l.getItem() instanceof SetItem) || !(r.getItem() instanceof SetItem)) return ItemStack.EMPTY;
        ItemStack res = new ItemStack(ModItems.SET_ITEM.get());
        ItemContainerContents lCon = l.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        ItemContainerContents rCon = r.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        List<ItemStack> items = new ArrayList<>();
        List<ItemStack> rList = rCon.stream().toList();
        for (ItemStack li : lCon.stream().toList()) {
            boolean ex = false;
            for (ItemStack ri : rList) if (ItemStack.isSameItemSameComponents(li, ri)) { ex = true; break; }
            if (!ex) items.add(li.copy());
        }
        res.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        return res;
    }

    /**
     * Needs a numeric left item and ignores the right slot; ABS of -3.5 gives a generic number
     * holding 3.5, and ABS of -4 gives the 4 item.
     */
    private ItemStack calculateUnaryOperation(ItemStack l, ItemStack o) {
        Double leftVal = getItemValue(l);
        if(leftVal == null) return ItemStack.EMPTY;

        if(o.is(ModItems.OP_ABS.get())) return createItemFromValue(Math.abs(leftVal));
        if(o.is(ModItems.OP_DELTA.get())) return createItemFromValue(0d);
        if(o.is(ModItems.OP_SUM.get())) return createItemFromValue(0d);

        return ItemStack.EMPTY;
    }

    /**
     * Both operands must be number items and an unknown operator yields empty; for example, 7
     * minus 9 gives -2, stored on a generic number.
     */
    private ItemStack calculateArithmeticOperation(ItemStack l, ItemStack o, ItemStack r) {
        Double leftVal = getItemValue(l);
        Double rightVal = getItemValue(r);
        if(leftVal == null || rightVal == null) return ItemStack.EMPTY;

        double res = 0;
        if(o.is(ModItems.OP_PLUS.get()))          res = leftVal + rightVal;
        else if (o.is(ModItems.OP_MINUS.get()))    res = leftVal - rightVal;
        else if (o.is(ModItems.OP_MULTIPLY.get())) res = leftVal * rightVal;
        else if (o.is(ModItems.OP_MOD.get())) {
            // A zero divisor yields the infinity item instead of Java's remainder, which would be
            // NaN.
            if(rightVal == 0) return new ItemStack(ModItems.INFINITY.get());
            res = leftVal % rightVal;
        }
        else if (o.is(ModItems.OP_DIVIDE.get())) {
            // Dividing by the infinity item yields the epsilon item whatever the left value, and
            // dividing by zero, such as 5 / 0, yields the infinity item.
            if(Double.isInfinite(rightVal)) return new ItemStack(ModItems.EPSILON.get());
            if(rightVal == 0) return new ItemStack(ModItems.INFINITY.get());
            res = leftVal / rightVal;
        }
        else return ItemStack.EMPTY;

        return createItemFromValue(res);
    }

    /**
     * Each Container call is delegated to the inner container, so writes made through the menu
     * also reach its setChanged override and schedule a recalculation.
     */
    @Override public int getContainerSize() { return 5; }
    @Override public boolean isEmpty() { return inventory.isEmpty(); }
    @Override public ItemStack getItem(int slot) { return inventory.getItem(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return inventory.removeItem(slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return inventory.removeItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { inventory.setItem(slot, stack); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { inventory.clearContent(); }
    @Override public Component getDisplayName() { return Component.translatable("block.melrarix.formula_crafting_table"); }
    /**
     * The menu receives this entity as its container together with the two-value data.
     */
    @Nullable @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return new FormulaCraftingTableMenu(id, inventory, this, this.data); }

    /**
     * Writes only non-empty slots, each tagged with its slot index as a byte.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag listTag = new ListTag();
        for (int i = 0; i < this.inventory.getContainerSize(); i++) {
            ItemStack stack = this.inventory.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte) i);
                listTag.add(stack.save(registries, itemTag));
            }
        }
        tag.put("inventory", listTag);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Clearing first makes slots absent from the tag load as empty instead of keeping old
        // stacks.
        this.inventory.clearContent();
        if (tag.contains("inventory")) {
            ListTag listTag = tag.getList("inventory", Tag.TAG_COMPOUND);
            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag itemTag = listTag.getCompound(i);
                // Masking with 255 reads the byte as 0 to 255, and indices of 5 or more are
                // skipped.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < this.inventory.getContainerSize())
                    this.inventory.setItem(slot, ItemStack.parseOptional(registries, itemTag));
            }
        }
    }

    /**
     * Supplies the packet used to sync this block entity to clients when the block updates.
     */
    @Nullable @Override public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }
}
