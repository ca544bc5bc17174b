/*
 * Test fixture that loads the mod and starts a server with one player. It also offers helpers to
 * place blocks, tick the overworld and build item stacks. The saved-data map is handed to the
 * server, so a second TestWorld built with the same map starts from that data.
 */
package com.melrarix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.melrarix.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ExampleHost;

/** The mod loaded by the example host, and a fresh server with one player at the origin. */
public class TestWorld {
    /**
     * This map is the server's saved data, so reusing it carries state between worlds.
     */
    public final Map<String, CompoundTag> savedData;
    public final ServerPlayer player;
    public final ServerLevel level;

    public TestWorld() {
        this(new HashMap<>());
    }

    public TestWorld(Map<String, CompoundTag> savedData) {
        // loadMod throws a checked reflective exception, and wrapping it lets test fields call new
        // TestWorld() in their initializers.
        try {
            ExampleHost.loadMod();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        this.savedData = savedData;
        player = ExampleHost.startServer(savedData);
        level = player.server.overworld();
    }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> T place(Block block, int x) {
        // Blocks sit in a row at y 0 and z 0, so blocks placed at neighbouring x values are
        // adjacent along the east-west axis.
        BlockPos pos = new BlockPos(x, 0, 0);
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at
        // the caller's assignment. The result is null for a block without a block entity.
        return (T) level.getBlockEntity(pos);
    }

    public static BlockHitResult hit(BlockPos pos) {
        // The hit is on the block's top face at its minimum corner, as if clicked from outside the
        // block.
        return new BlockHitResult(new Vec3(pos.getX(), pos.getY(), pos.getZ()), Direction.UP, pos, false);
    }

    public void tick(int times) {
        // The supplier always reports time left, so each call runs one full level tick.
        for (int i = 0; i < times; i++) level.tick(() -> true);
    }

    public static ItemStack stack(Supplier<? extends ItemLike> item) {
        return new ItemStack(item.get());
    }

    public static ItemStack set(ItemStack... elements) {
        // The set item stores the elements in the given order in its container component.
        ItemStack set = stack(ModItems.SET_ITEM);
        set.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(elements)));
        return set;
    }
}
