// Stand-in for Minecraft's Rotation: only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/**
 * Quarter-turn rotations about the vertical axis, applied to a direction by rotate.
 */
public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        // A turn about the vertical axis leaves vertical directions as they are: CLOCKWISE_90
        // turns NORTH to EAST but leaves UP as UP.
        if (direction == Direction.UP || direction == Direction.DOWN) {
            return direction;
        }
        return switch (this) {
            case CLOCKWISE_90 -> direction.getClockWise();
            case CLOCKWISE_180 -> direction.getOpposite();
            case COUNTERCLOCKWISE_90 -> direction.getCounterClockWise();
            default -> direction;
        };
    }
}
