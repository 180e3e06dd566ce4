// Stand-in for Minecraft's Direction: only the members this project calls.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

/**
 * The six axis-aligned directions, each with a unit step vector, a serialized name, and the
 * declaration index of its opposite. getOpposite uses that index. The horizontal rotations cover
 * only the four horizontal directions and throw for UP and DOWN. BlockPos uses the step values to
 * move one block.
 */
public enum Direction implements StringRepresentable {
    DOWN(1, "down", 0, -1, 0),
    UP(0, "up", 0, 1, 0),
    NORTH(3, "north", 0, 0, -1),
    SOUTH(2, "south", 0, 0, 1),
    WEST(5, "west", -1, 0, 0),
    EAST(4, "east", 1, 0, 0);

    /**
     * Indexes into declaration order: DOWN stores 1, which is UP. Reordering the constants breaks
     * getOpposite.
     */
    private final int oppositeIndex;
    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(int oppositeIndex, String name, int stepX, int stepY, int stepZ) {
        this.oppositeIndex = oppositeIndex;
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    // The direction closest to the vector's.
    public static Direction getNearest(double x, double y, double z) {
        Direction nearest = NORTH;
        double best = Double.NEGATIVE_INFINITY;
        for (Direction direction : values()) {
            double dot = x * direction.stepX + y * direction.stepY + z * direction.stepZ;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    public Direction getOpposite() {
        return values()[this.oppositeIndex];
    }

    public Direction.Axis getAxis() {
        // The axis is the first component whose step is non-zero.
        return this.stepX != 0 ? Direction.Axis.X : this.stepY != 0 ? Direction.Axis.Y : Direction.Axis.Z;
    }

    /**
     * Viewed from above, rotation runs NORTH, EAST, SOUTH, WEST.
     */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            case EAST -> SOUTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST;
            case SOUTH -> EAST;
            case WEST -> SOUTH;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    // The direction closest to the vector.
    public int getStepX() {
        // Always -1, 0 or 1; only WEST and EAST have a non-zero X step.
        return this.stepX;
    }

    public int getStepY() {
        return this.stepY;
    }

    public int getStepZ() {
        return this.stepZ;
    }

    @Override

    public String getSerializedName() {
        // The lowercase name given to each constant, such as "north".
        return this.name;
    }

    /**
     * Each axis serializes as its lowercase letter.
     */
    public enum Axis implements StringRepresentable {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override

        public String getSerializedName() {
            return this.name;
        }
    }
}
