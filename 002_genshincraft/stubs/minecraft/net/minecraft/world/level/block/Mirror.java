// Stand-in for Minecraft's Mirror: only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        boolean alongZ = direction.getStepZ() != 0;
        boolean alongX = direction.getStepX() != 0;
        // LEFT_RIGHT flips north and south facings, FRONT_BACK flips east and west; everything
        // else, including UP and DOWN, gets NONE.
        return this == LEFT_RIGHT && alongZ || this == FRONT_BACK && alongX ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
