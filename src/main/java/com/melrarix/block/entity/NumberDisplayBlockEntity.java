/*
 * Shows a number computed from two slots: a target item in slot 0 and an optional function chip in
 * slot 1. Only the server computes the value. tick decides when to recompute: a sequence item
 * advances n once every 20 ticks, and a time-variable item or any function chip forces a recompute
 * on every tick. calculateResult formats the value into displayString, switches the HAS_VALUE
 * block state when a value appears or disappears, and sends a block update so clients receive the
 * string. Any change to the container marks the value stale and restarts the sequence at n = 0.
 */
package com.melrarix.block.entity;

import com.melrarix.block.custom.NumberDisplayBlock;
import com.melrarix.item.ModItems;
import com.melrarix.item.custom.FunctionChipItem;
import com.melrarix.item.custom.SequenceItem;
import com.melrarix.menu.NumberDisplayMenu;
import com.melrarix.util.MathEvaluator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class NumberDisplayBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Starts true so the first server tick computes a value even if nothing has changed since the
     * entity was created or loaded.
     */
    private boolean needsCalculation = true;
    private String displayString = "";
    private int sequenceN = 0; // n=0 is sequence(0)
    /**
     * Counts ticks since the last n increment, so it stays in 0..19 while a sequence item is
     * present.
     */
    private int tickCounter = 0;
    
    // Inventory: Slot 0: Equation/Sequence Item, Slot 1: Function Chip
    private final SimpleContainer inventory = new SimpleContainer(2) {
        // Edits made through this container also mark the block entity dirty for saving, and they
        // restart the sequence and its tick count.
        @Override
        public void setChanged() {
            super.setChanged();
            NumberDisplayBlockEntity.this.setChanged();
            NumberDisplayBlockEntity.this.needsCalculation = true;
            NumberDisplayBlockEntity.this.sequenceN = 0; // Reset sequence when items change
            NumberDisplayBlockEntity.this.tickCounter = 0;
        }
    };

    public NumberDisplayBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.NUMBER_DISPLAY_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, NumberDisplayBlockEntity pEntity) {
        // Clients never compute; they read displayString from the update tag.
        if (level.isClientSide) return;

        ItemStack targetStack = pEntity.inventory.getItem(0);
        // A time variable or a function chip can change with game time, so either one forces a
        // calculation each tick; calculateResult only syncs when the text or the state actually
        // differs.
        boolean hasTimeVar = !targetStack.isEmpty() && targetStack.is(ModItems.VARIABLE_T.get());
        boolean hasSequence = !targetStack.isEmpty() && targetStack.getItem() instanceof SequenceItem;
        boolean hasFunction = !pEntity.inventory.getItem(1).isEmpty() && pEntity.inventory.getItem(1).getItem() instanceof FunctionChipItem;

        // Sequence logic: Increment n every 20 ticks (1 second)
        if (hasSequence) {
            // Example: after a sequence item is placed, the counter reaches 20 on the 20th tick, n
            // goes from 0 to 1 and the counter returns to 0, so n counts whole seconds of ticking.
            pEntity.tickCounter++;
            if (pEntity.tickCounter >= 20) {
                pEntity.tickCounter = 0;
                pEntity.sequenceN++;
                pEntity.needsCalculation = true;
            }
        }

        if (pEntity.needsCalculation || hasTimeVar || hasFunction) {
            pEntity.calculateResult(state);
            pEntity.needsCalculation = false;
        }
    }

    private void calculateResult(BlockState state) {
        Double val = calculateOutputValue();
        // Whole values print without a fraction, so 3.0 gives "3" and 2.5 gives "2.5". NaN,
        // infinities and magnitudes past the long range fail the equality test and use
        // String.valueOf, so 1e20 gives "1.0E20". A null value gives an empty string.
        String currentStr = (val == null) ? "" : (val.doubleValue() == (long) val.doubleValue() ? String.format("%d", val.longValue()) : String.valueOf(val));
        
        boolean hasValue = val != null;
        boolean stringChanged = !currentStr.equals(displayString);
        // HAS_VALUE records only whether a value exists, so it can differ even when the text does
        // not, for example null versus a value whose text is empty.
        boolean stateChanged = state.getValue(NumberDisplayBlock.HAS_VALUE) != hasValue;

        if (stringChanged) {
            displayString = currentStr;
            setChanged();
        }

        // state is reassigned here so the sendBlockUpdated call below carries the new HAS_VALUE.
        if (stateChanged) {
            state = state.setValue(NumberDisplayBlock.HAS_VALUE, hasValue);
            level.setBlock(getBlockPos(), state, Block.UPDATE_ALL);
        }
        
        // sendBlockUpdated makes the client receive getUpdatePacket, which carries displayString.
        if (stringChanged || stateChanged) {
            // Forced sync
            level.sendBlockUpdated(getBlockPos(), state, state, Block.UPDATE_ALL);
        }
    }

    /**
     * On the server this is the last calculated text; on the client it is the last synced text.
     */
    public String getDisplayString() {
        return displayString;
    }

    /**
     * Recomputes rather than reading displayString, so it reflects the current game time and
     * returns null when there is no level.
     */
    public Double getOutputValue() {
        return calculateOutputValue();
    }

    private Double calculateOutputValue() {
        // Game time is taken from the level; without a level there is no value
        if (level == null) return null;
        
        ItemStack targetStack = inventory.getItem(0);
        ItemStack chipStack = inventory.getItem(1);
        
        // Seconds of game time: 200 ticks gives t = 10.0.
        double currentT = level.getGameTime() / 20.0;
        Double baseValue = null;

        // An empty target with a chip present gives base 0, so the chip shows f(0); an empty
        // target with no chip gives null, meaning no value.
        if (targetStack.isEmpty()) {
            // Show 0 if the slot is empty but a function chip is present
            if (!chipStack.isEmpty() && chipStack.getItem() instanceof FunctionChipItem) {
                baseValue = 0.0;
            } else {
                return null;
            }
        } else if (targetStack.getItem() instanceof SequenceItem) {
            String formula = SequenceItem.getFormulaString(targetStack);
            // The formula is evaluated with x = 0, the current t and the sequence index n. Any
            // exception makes the whole output null, and the chip is not applied.
            try {
                // Evaluate sequence: making sure n is passed as the variable 'n'
                baseValue = MathEvaluator.evaluate(formula, 0, currentT, this.sequenceN);
            } catch (Exception e) {
                return null;
            }
        } else {
            // Other items are valued by EquationComparatorBlockEntity.getItemValue; a null from it
            // becomes 0 on the next line.
            baseValue = EquationComparatorBlockEntity.getItemValue(targetStack, level);
        }

        if (baseValue == null) baseValue = 0.0;

        // Apply the function chip unless it is the identity "x"
        if (!chipStack.isEmpty() && chipStack.getItem() instanceof FunctionChipItem) {
            String formula = FunctionChipItem.getFormulaString(chipStack);
            // A chip formula receives the base value as x, along with t and n; the identity
            // formula "x" skips evaluation entirely.
            if (!formula.equals("x")) {
                try {
                    return MathEvaluator.evaluate(formula, baseValue, currentT, this.sequenceN);
                } catch (Exception e) {
                    return baseValue; // Fallback to non-transformed on error
                }
            }
        }

        return baseValue;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.melrarix.number_display_block");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new NumberDisplayMenu(id, inv, this);
    }

    @Override
    public int getContainerSize() {
        // Must match the size of the inner SimpleContainer.
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return inventory.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return inventory.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return inventory.removeItem(slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return inventory.removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Goes through the inner container so its setChanged override resets the sequence.
        inventory.setItem(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        inventory.clearContent();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        
        // Only non-empty slots are written, each tagged with its Slot index; loadAdditional clears
        // the container first, so a missing entry loads as empty.
        ListTag listTag = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte) i);
                listTag.add(stack.save(registries, itemTag));
            }
        }
        tag.put("inventory", listTag);
        // getUpdateTag reuses this method, so the text and the inventory also reach clients.
        tag.putString("displayString", displayString != null ? displayString : "");
        tag.putInt("sequenceN", sequenceN);
        tag.putInt("tickCounter", tickCounter);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        
        inventory.clearContent();
        if (tag.contains("inventory")) {
            ListTag listTag = tag.getList("inventory", Tag.TAG_COMPOUND);
            for (int i = 0; i < listTag.size(); ++i) {
                CompoundTag itemTag = listTag.getCompound(i);
                // Masking reads the byte as unsigned 0..255, and the range check drops indices
                // outside the two slots.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < inventory.getContainerSize()) {
                    // setItem triggers the inner setChanged, which zeroes sequenceN and
                    // tickCounter, so they must be read after the items for the saved values to
                    // stick.
                    inventory.setItem(slot, ItemStack.parseOptional(registries, itemTag));
                }
            }
        }
        
        if (tag.contains("displayString")) {
            this.displayString = tag.getString("displayString");
        }
        if (tag.contains("sequenceN")) {
            this.sequenceN = tag.getInt("sequenceN");
        }
        if (tag.contains("tickCounter")) {
            this.tickCounter = tag.getInt("tickCounter");
        }
    }
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet's contents come from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, pRegistries);
        return tag;
    }
}
