// Stand-in for Minecraft's VoxelShape: only the members this project calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

// The real shape is a bit grid with coordinate lists; the stand-in keeps the boxes it was built from.
public abstract class VoxelShape {
    final List<AABB> boxes;

    /**
     * The list is kept as given, not copied.
     */
    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    /**
     * Returns a new shape; this one is unchanged.
     */
    public VoxelShape move(double xOffset, double yOffset, double zOffset) {
        return new ArrayVoxelShape(this.boxes.stream().map(box -> box.move(xOffset, yOffset, zOffset)).toList());
    }

    /**
     * Returns the held list itself, so callers must not change it.
     */
    public List<AABB> toAabbs() {
        return this.boxes;
    }
}
