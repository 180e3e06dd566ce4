// Stand-in for Minecraft's Mirror: only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

public enum Mirror implements StringRepresentable {
    NONE("none"),
    LEFT_RIGHT("left_right"),
    FRONT_BACK("front_back");

    private final String id;

    Mirror(String id) {
        this.id = id;
    }

    public Rotation getRotation(Direction direction) {
        boolean alongZ = direction.getStepZ() != 0;
        boolean alongX = direction.getStepX() != 0;
        return this == LEFT_RIGHT && alongZ || this == FRONT_BACK && alongX ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }

    @Override

    public String getSerializedName() {
        return this.id;
    }
}
