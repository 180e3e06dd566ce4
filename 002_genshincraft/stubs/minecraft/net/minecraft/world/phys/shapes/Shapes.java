// Stand-in for Minecraft's Shapes: only the members this project calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    /**
     * The full block, 0 to 1 on each axis, built once and shared.
     */
    private static final VoxelShape BLOCK = box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
    /**
     * Holds no boxes; every call to empty() returns this same instance.
     */
    private static final VoxelShape EMPTY = new ArrayVoxelShape(List.of());

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new ArrayVoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    /**
     * Joins shapes by listing all their boxes one after another, shape1's boxes first. Overlapping
     * boxes are kept as they are, not merged.
     */
    public static VoxelShape or(VoxelShape shape1, VoxelShape... others) {
        // Copying into a new list leaves shape1's own box list unchanged.
        List<AABB> boxes = new ArrayList<>(shape1.toAabbs());
        for (VoxelShape other : others) {
            boxes.addAll(other.toAabbs());
        }
        return new ArrayVoxelShape(boxes);
    }
}
