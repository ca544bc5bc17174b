/*
 * Compares two numbers whenever tick runs on the server and drives the block's POWERED state with
 * the result. Slots 0 and 2 hold the left and right operands and slot 1 a comparison operator. An
 * empty operand slot takes its number from a NumberDisplayBlockEntity on that side of the block.
 * Operand items are read through getItemValue, which takes variables from GlobalVariables, the
 * level's time or an owning player's position. Any missing or unreadable input makes the
 * comparison false, which unpowers the block.
 */
package com.melrarix.block.entity;

import com.melrarix.block.custom.EquationComparatorBlock;
import com.melrarix.item.ModItems;
import com.melrarix.item.custom.GenericNumberItem;
import com.melrarix.menu.EquationComparatorMenu;
import com.melrarix.world.GlobalVariables;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;

public class EquationComparatorBlockEntity extends BlockEntity implements Container, MenuProvider {

    /**
     * Overrides setChanged so edits to the three slots mark the block entity for saving.
     */
    private final SimpleContainer inventory = new SimpleContainer(3) {
        @Override
        public void setChanged() {
            super.setChanged();
            EquationComparatorBlockEntity.this.setChanged();
        }
    };

    public EquationComparatorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.EQUATION_COMPARATOR_BE.get(), pos, blockState);
    }

    /**
     * Recomputed on every call rather than only on slot changes, since x, time and player
     * positions change without any slot change.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        boolean result = calculateLogic();
        boolean currentState = state.getValue(EquationComparatorBlock.POWERED);

        if (result != currentState) {
            // UPDATE_ALL updates neighbours and sends the change to clients; it is written only
            // when the output flips.
            level.setBlock(pos, state.setValue(EquationComparatorBlock.POWERED, result), Block.UPDATE_ALL);
        }
    }

    private boolean calculateLogic() {
        ItemStack leftStack = inventory.getItem(0);
        ItemStack opStack = inventory.getItem(1);
        ItemStack rightStack = inventory.getItem(2);

        // With no operator the output is false even when both sides hold numbers.
        if (opStack.isEmpty()) return false;

        Double leftVal = null;
        Double rightVal = null;

        // SINISTRA
        if (!leftStack.isEmpty()) {
            // An item in the slot takes precedence; the display on that side is read only when the
            // slot is empty.
            leftVal = getItemValue(leftStack, level);
        } else {
            // Fallback modulare
            leftVal = getNeighborValue(getLeftDirection());
        }

        // DESTRA
        if (!rightStack.isEmpty()) {
            rightVal = getItemValue(rightStack, level);
        } else {
            // Fallback modulare
            rightVal = getNeighborValue(getRightDirection());
        }

        // A side with no value, such as an unknown item or no display beside an empty slot, leaves
        // the block unpowered.
        if (leftVal == null || rightVal == null) return false;

        Item op = opStack.getItem();
        // Equality uses a tolerance of 1e-6, so 0.1 + 0.2 compares equal to 0.3. OP_NEQ is its
        // negation, so a difference of exactly 1e-6 is unequal; only NaN (∞ against ∞) is neither.
        if (op == ModItems.OP_EQUALS.get()) return Math.abs(leftVal - rightVal) < 0.000001;
        // The ordering operators use plain double comparisons with no tolerance, so 0.1 + 0.2 >
        // 0.3 is true.
        if (op == ModItems.OP_GT.get()) return leftVal > rightVal;
        if (op == ModItems.OP_LT.get()) return leftVal < rightVal;
        if (op == ModItems.OP_GE.get()) return leftVal >= rightVal;
        if (op == ModItems.OP_LE.get()) return leftVal <= rightVal;
        if (op == ModItems.OP_NEQ.get()) return Math.abs(leftVal - rightVal) >= 0.000001;

        // An operator item outside the six comparisons gives false.
        return false;
    }

    /**
     * Left is one step counter-clockwise from the facing, so a block facing north reads its left
     * operand from the west and its right from the east. Without a horizontal facing the sides are
     * fixed to west and east.
     */
    private Direction getLeftDirection() {
        if (getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            return getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING).getCounterClockWise();
        }
        return Direction.WEST;
    }

    private Direction getRightDirection() {
        if (getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            return getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING).getClockWise();
        }
        return Direction.EAST;
    }

    /**
     * Only a NumberDisplayBlockEntity counts as a source; any other block entity, or none, returns
     * null.
     */
    private Double getNeighborValue(Direction dir) {
        if (level == null) return null;
        BlockEntity be = level.getBlockEntity(getBlockPos().relative(dir));
        if (be instanceof NumberDisplayBlockEntity displayBE) {
            return displayBE.getOutputValue();
        }
        return null;
    }

    /**
     * Static, taking the level as a parameter. On the client, or with a null level, every item
     * reads as 0.0, even items that would otherwise give null.
     */
    public static Double getItemValue(ItemStack stack, Level level) {
        if (level == null || level.isClientSide) return 0.0;

        if (stack.is(ModItems.VARIABLE_X.get())) {
            GlobalVariables vars = GlobalVariables.get(level);
            return (vars != null) ? vars.getX() : 0.0;
        }
        if (stack.is(ModItems.VARIABLE_T.get())) {
            // Here t is the time of day in ticks, 0 to 23999, so a day time of 24500 reads as 500;
            // it is not in seconds.
            return (double) (level.getDayTime() % 24000);
        }

        // Coordinate items follow the player whose UUID is stored under OwnerUUID in the item's
        // custom data; a missing tag or an offline owner reads 0.0.
        if (isPosVariable(stack)) {
            if (stack.has(DataComponents.CUSTOM_DATA)) {
                CustomData data = stack.get(DataComponents.CUSTOM_DATA);
                CompoundTag tag = data.copyTag();
                if (tag.contains("OwnerUUID")) {
                    UUID ownerId = tag.getUUID("OwnerUUID");
                    ServerPlayer targetPlayer = level.getServer().getPlayerList().getPlayer(ownerId);
                    
                    if (targetPlayer != null) {
                        if (stack.is(ModItems.COORDINATE_X.get())) return targetPlayer.getX();
                        if (stack.is(ModItems.COORDINATE_Y.get())) return targetPlayer.getY();
                        if (stack.is(ModItems.COORDINATE_Z.get())) return targetPlayer.getZ();
                    }
                }
            }
            return 0.0;
        }
        Item item = stack.getItem();
        if (item == ModItems.GENERIC_NUMBER.get()) return GenericNumberItem.getValue(stack);
        if (item == ModItems.NUMBER_0.get()) return 0.0;
        if (item == ModItems.NUMBER_1.get()) return 1.0;
        if (item == ModItems.NUMBER_2.get()) return 2.0;
        if (item == ModItems.NUMBER_3.get()) return 3.0;
        if (item == ModItems.NUMBER_4.get()) return 4.0;
        if (item == ModItems.NUMBER_5.get()) return 5.0;
        if (item == ModItems.NUMBER_6.get()) return 6.0;
        if (item == ModItems.NUMBER_7.get()) return 7.0;
        if (item == ModItems.NUMBER_8.get()) return 8.0;
        if (item == ModItems.NUMBER_9.get()) return 9.0;
        // Infinity compares above every finite value. EPSILON is 1e-9, below the equality
        // tolerance, so EPSILON equals 0 under OP_EQUALS.
        if (item == ModItems.INFINITY.get()) return Double.POSITIVE_INFINITY;
        if (item == ModItems.EPSILON.get()) return 1e-9;
        // Unrecognised items return null, which the comparison treats as a missing side.
        return null;
    }

    // --- Helper Metodi ---
    public static boolean isPosVariable(ItemStack stack) {
        return stack.is(ModItems.COORDINATE_X.get()) ||
               stack.is(ModItems.COORDINATE_Y.get()) ||
               stack.is(ModItems.COORDINATE_Z.get());
    }

    // --- Interfacce Standard ---
    @Override
    public Component getDisplayName() { return Component.translatable("block.melrarix.equation_comparator"); }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new EquationComparatorMenu(id, inventory, this);
    }

    /**
     * These Container calls forward to the inner inventory, so edits made through them also reach
     * its setChanged override.
     */
    @Override public int getContainerSize() { return 3; }
    @Override public boolean isEmpty() { return inventory.isEmpty(); }
    @Override public ItemStack getItem(int slot) { return inventory.getItem(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return inventory.removeItem(slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return inventory.removeItemNoUpdate(slot); }
    @Override public void setItem(int slot, ItemStack stack) { inventory.setItem(slot, stack); }
    @Override public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }
    @Override public void clearContent() { inventory.clearContent(); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Each stack keeps its slot, so an empty side or two equal numbers load back in place.
        ListTag listTag = new ListTag();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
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
        // Clears first so that slots absent from the saved list load as empty.
        inventory.clearContent();
        ListTag listTag = tag.getList("inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag itemTag = listTag.getCompound(i);
            // The mask reads the slot byte as unsigned, and indexes of 3 or more are ignored.
            int slot = itemTag.getByte("Slot") & 255;
            if (slot < inventory.getContainerSize()) inventory.setItem(slot, ItemStack.parseOptional(registries, itemTag));
        }
    }
}
