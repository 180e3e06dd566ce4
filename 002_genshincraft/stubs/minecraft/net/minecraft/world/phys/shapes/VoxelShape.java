// Stand-in for Minecraft's VoxelShape: only the members this project calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

// The real shape is a bit grid with coordinate lists; the stand-in keeps the boxes it was built from.
public abstract class VoxelShape {
    final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = boxes;
    }

    public VoxelShape move(double xOffset, double yOffset, double zOffset) {
        return new ArrayVoxelShape(this.boxes.stream().map(box -> box.move(xOffset, yOffset, zOffset)).toList());
    }

    public List<AABB> toAabbs() {
        return this.boxes;
    }

    public boolean isEmpty() {
        return this.boxes.isEmpty();
    }

    /** Where a ray meets the shape placed at the block; a ray starting inside hits where it starts. */
    @Nullable
    public BlockHitResult clip(Vec3 startVec, Vec3 endVec, BlockPos pos) {
        Vec3 ray = endVec.subtract(startVec);
        if (this.isEmpty() || ray.lengthSqr() < 1.0E-7) {
            return null;
        }
        Vec3 start = startVec.add(ray.scale(0.001));
        for (AABB box : this.boxes) {
            if (box.move(pos.getX(), pos.getY(), pos.getZ()).contains(start)) {
                return new BlockHitResult(start, Direction.getNearest(ray.x, ray.y, ray.z).getOpposite(), pos, true);
            }
        }
        return AABB.clip(this.boxes, startVec, endVec, pos);
    }
}
