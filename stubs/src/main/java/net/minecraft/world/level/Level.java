// Stand-in for Minecraft 1.21.1 (not the game's code): block states, block entities, entities and time; an empty position has no state (null).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    public final boolean isClientSide;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    @Nullable
    public MinecraftServer getServer() { return null; }

    /**
     * Always empty here, whereas a game level returns its world's registries.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    public long getGameTime() { return gameTime; }

    public long getDayTime() { return dayTime; }

    /**
     * An empty position gives null here, unlike the game, which gives the air block's state and
     * never null.
     */
    @Override
    public BlockState getBlockState(BlockPos pos) { return states.get(pos); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the state; a new block replaces the block entity, the same block hands it the new state. */
    public boolean setBlock(BlockPos pos, @Nullable BlockState state, int flags) {
        // Flags are ignored and the result is always true, unlike the game, which returns false
        // outside the world or when the state does not change.
        BlockState old = state == null ? states.remove(pos) : states.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && state != null && old != null && old.getBlock() == state.getBlock()) {
            blockEntity.setBlockState(state);
            return true;
        }
        if (blockEntity != null) blockEntities.remove(pos).setRemoved();
        if (state != null && state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** No client watches blocks here. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    /** Removes every block within the radius, unless the interaction is NONE. */
    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (interaction != ExplosionInteraction.NONE) {
            for (BlockPos pos : new ArrayList<>(states.keySet())) {
                double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
                if (dx * dx + dy * dy + dz * dz <= radius * radius) setBlock(pos, null, 3);
            }
        }
        return new Explosion();
    }

    public enum ExplosionInteraction {
        NONE, BLOCK
    }
}
