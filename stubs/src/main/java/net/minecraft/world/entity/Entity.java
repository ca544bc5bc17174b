// Stand-in for Minecraft 1.21.1 (not the game's code): a thing with a position in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Position and bounding box are plain fields. The box is always 0.6 by 1.8 blocks, where Minecraft
 * sizes it from the entity's type, and discard only sets a flag without taking the entity out of
 * its level.
 */
public abstract class Entity {
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private boolean removed;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }
}
