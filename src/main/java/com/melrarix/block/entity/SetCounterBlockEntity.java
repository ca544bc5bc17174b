/*
 * Holds one item placed by right click, and on a tick turns it into a number item dropped above
 * the block, then empties the slot. The natural, integer and rational set items give ALEPH_0, and
 * the real set gives ALEPH. Other SetItems are counted by their stored container contents, and any
 * other item by its stack size. Counts from 0 to 9 become digit items and all other counts become
 * GENERIC_NUMBER carrying the value. Number-like items stay in the slot without being counted.
 */
package com.melrarix.block.entity;

import com.melrarix.item.ModItems;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.item.custom.SetItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SetCounterBlockEntity extends BlockEntity {
    // Single slot
    private final SimpleContainer inventory = new SimpleContainer(1) {
        // Marks the block entity dirty so the slot is saved with the chunk.
        @Override
        public void setChanged() {
            super.setChanged();
            SetCounterBlockEntity.this.setChanged();
        }
    };
    
    public SetCounterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SET_COUNTER_BE.get(), pos, state);
    }
    
    /**
     * A held stack is moved whole into the slot and the hand is emptied. Any previous item goes to
     * the player inventory, or is dropped when it does not fit. An empty hand takes the item back.
     */
    public void onRightClick(Player player, InteractionHand hand) {
        // heldItem is the stack in the hand itself, so setting its count to 0 below empties the
        // hand.
        ItemStack heldItem = player.getItemInHand(hand);
        ItemStack slotItem = inventory.getItem(0);
        
        if (!heldItem.isEmpty()) {
            // Place/Swap action
            // If we already have an item, return it to player and replace it
            if (!slotItem.isEmpty() && !player.getInventory().add(slotItem)) {
                player.drop(slotItem, false);
            }
            // A copy is stored because the held stack is zeroed on the next line.
            inventory.setItem(0, heldItem.copy());
            heldItem.setCount(0);
            player.displayClientMessage(Component.literal("Counting set..."), true);
        } else {
            // Take action
            if (!slotItem.isEmpty()) {
                player.getInventory().add(slotItem);
                inventory.setItem(0, ItemStack.EMPTY);
            }
        }
    }
    
    /**
     * An item that is not number-like is counted and removed on the first tick that sees it, so it
     * stays in the slot for at most one tick.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        ItemStack stack = inventory.getItem(0);
        if (stack.isEmpty()) return;
        
        // Prevent counting if it's a number and check requirement to not count single numbers
        if (isNumberItem(stack)) {
            // No "counting" if it represents a single number already
            return;
        }

        ItemStack resultStack = null;

        // Cardinality resolution
        if (stack.getItem() == ModItems.SET_NATURAL.get() || 
            stack.getItem() == ModItems.SET_INTEGER.get() || 
            stack.getItem() == ModItems.SET_RATIONAL.get()) {
             // These three sets are countably infinite and give ALEPH_0; the real set below gives
             // ALEPH.
             resultStack = new ItemStack(ModItems.ALEPH_0.get());
        } else if (stack.getItem() == ModItems.SET_REAL.get()) {
             resultStack = new ItemStack(ModItems.ALEPH.get());
        } else if (stack.getItem() instanceof SetItem) {
            // Sets that store their elements as container contents
            ItemContainerContents contents = stack.getOrDefault(
                DataComponents.CONTAINER,
                ItemContainerContents.EMPTY
            );
            // Counts the entries the container stream yields, not their item counts: a set holding
            // 3 stacks of 64 yields 3.
            int count = (int) contents.stream().count(); // Count the contained stacks
            resultStack = convertCountToItem(count);
        } else {
             // Fallback: count items in stack
             int count = stack.getCount();
             resultStack = convertCountToItem(count);
        }
        
        // The result spawns at the horizontal center of the block, 1.2 blocks above its base.
        if (resultStack != null) {
            // Drop as item
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.2, pos.getZ() + 0.5, resultStack);
        }
        
        // Consume set
        inventory.setItem(0, ItemStack.EMPTY);
    }
    
    private ItemStack convertCountToItem(int count) {
        // Counts from 0 to 9 map to a digit item; anything else, negatives included, becomes
        // GENERIC_NUMBER.
        if (count >= 0 && count <= 9) {
            return getSingleDigitItem(count);
        } else {
            // Use generic number for > 9
            ItemStack generic = new ItemStack(ModItems.GENERIC_NUMBER.get());
            GenericNumberItem.setValue(generic, count);
            return generic;
        }
    }
    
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
            // convertCountToItem only passes 0..9, so this case is not reached from there.
            default -> null; 
        };
    }
    
    /**
     * Every item the counting can produce is in this list, so putting a result back into the slot
     * leaves it in place.
     */
    private boolean isNumberItem(ItemStack stack) {
        return stack.getItem() == ModItems.NUMBER_0.get() ||
               stack.getItem() == ModItems.NUMBER_1.get() ||
               stack.getItem() == ModItems.NUMBER_2.get() ||
               stack.getItem() == ModItems.NUMBER_3.get() ||
               stack.getItem() == ModItems.NUMBER_4.get() ||
               stack.getItem() == ModItems.NUMBER_5.get() ||
               stack.getItem() == ModItems.NUMBER_6.get() ||
               stack.getItem() == ModItems.NUMBER_7.get() ||
               stack.getItem() == ModItems.NUMBER_8.get() ||
               stack.getItem() == ModItems.NUMBER_9.get() ||
               stack.getItem() == ModItems.GENERIC_NUMBER.get() ||
               stack.getItem() == ModItems.INFINITY.get() ||
               stack.getItem() == ModItems.EPSILON.get() ||
               stack.getItem() == ModItems.ALEPH_0.get() ||
               stack.getItem() == ModItems.ALEPH.get();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // createTag and fromTag write and read the single slot in matching form.
        tag.put("inventory", inventory.createTag(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.fromTag(tag.getList("inventory", Tag.TAG_COMPOUND), registries);
    }
}
