// Stand-in for Minecraft 1.21.1 (not the game's code): the six directions.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final Direction[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }

    public int getStepY() { return stepY; }

    public int getStepZ() { return stepZ; }

    /** Yaw 0 faces south, 90 west, 180 north, 270 east. */
    public static Direction fromYRot(double yRot) { return HORIZONTAL[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }

    public Direction getClockWise() { return turn(1); }

    public Direction getCounterClockWise() { return turn(3); }

    public Direction getOpposite() { return stepY != 0 ? (this == UP ? DOWN : UP) : turn(2); }

    private Direction turn(int quarters) {
        for (int i = 0; i < 4; i++) if (HORIZONTAL[i] == this) return HORIZONTAL[(i + quarters) % 4];
        throw new IllegalStateException("No horizontal turn of " + this);
    }
}
