// Stand-in for Minecraft's BlockGetter: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    /** Walks the blocks along the ray, one grid cell at a time, and returns the first shape it meets. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 miss = from.subtract(to);
        if (!from.equals(to)) {
            double x = from.x;
            double y = from.y;
            double z = from.z;
            double dx = to.x - x;
            double dy = to.y - y;
            double dz = to.z - z;
            int blockX = Mth.floor(x);
            int blockY = Mth.floor(y);
            int blockZ = Mth.floor(z);
            int stepX = (int) Math.signum(dx);
            int stepY = (int) Math.signum(dy);
            int stepZ = (int) Math.signum(dz);
            // The fraction of the ray to the next grid plane on each axis, and per block.
            double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
            double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
            double nextX = deltaX * (stepX > 0 ? 1.0 - Mth.frac(x) : Mth.frac(x));
            double nextY = deltaY * (stepY > 0 ? 1.0 - Mth.frac(y) : Mth.frac(y));
            double nextZ = deltaZ * (stepZ > 0 ? 1.0 - Mth.frac(z) : Mth.frac(z));
            while (true) {
                BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                BlockHitResult hit = context.getBlockShape(this.getBlockState(pos), this, pos).clip(from, to, pos);
                if (hit != null) {
                    return hit;
                }
                if (nextX > 1.0 && nextY > 1.0 && nextZ > 1.0) {
                    break;
                }
                if (nextX < nextY && nextX < nextZ) {
                    blockX += stepX;
                    nextX += deltaX;
                } else if (nextY < nextZ) {
                    blockY += stepY;
                    nextY += deltaY;
                } else {
                    blockZ += stepZ;
                    nextZ += deltaZ;
                }
            }
        }
        return BlockHitResult.miss(to, Direction.getNearest(miss.x, miss.y, miss.z), BlockPos.containing(to.x, to.y, to.z));
    }
}
