// Stand-in for Minecraft's ArrayVoxelShape: only the members this project calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class ArrayVoxelShape extends VoxelShape {
    /**
     * Package-private; shapes are made through Shapes.
     */
    ArrayVoxelShape(List<AABB> boxes) {
        super(boxes);
    }
}
