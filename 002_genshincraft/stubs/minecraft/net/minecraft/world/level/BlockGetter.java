// Stand-in for Minecraft's BlockGetter: only the members this project calls.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    // Walks the blocks along the ray, from its start, until one is hit. The stand-in has no block
    // shapes or fluids: a block that is not air is hit as a full cube.
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        if (!from.equals(to)) {
            double endX = to.x + (to.x - from.x) * 1.0E-7;
            double endY = to.y + (to.y - from.y) * 1.0E-7;
            double endZ = to.z + (to.z - from.z) * 1.0E-7;
            double startX = from.x + (from.x - to.x) * 1.0E-7;
            double startY = from.y + (from.y - to.y) * 1.0E-7;
            double startZ = from.z + (from.z - to.z) * 1.0E-7;
            int x = (int) Math.floor(startX);
            int y = (int) Math.floor(startY);
            int z = (int) Math.floor(startZ);
            BlockHitResult hit = this.clipBlock(from, to, new BlockPos(x, y, z));
            double dx = endX - startX;
            double dy = endY - startY;
            double dz = endZ - startZ;
            int stepX = (int) Math.signum(dx);
            int stepY = (int) Math.signum(dy);
            int stepZ = (int) Math.signum(dz);
            double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
            double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
            double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
            double nextX = deltaX * (stepX > 0 ? 1.0 - (startX - Math.floor(startX)) : startX - Math.floor(startX));
            double nextY = deltaY * (stepY > 0 ? 1.0 - (startY - Math.floor(startY)) : startY - Math.floor(startY));
            double nextZ = deltaZ * (stepZ > 0 ? 1.0 - (startZ - Math.floor(startZ)) : startZ - Math.floor(startZ));
            while (hit == null && (nextX <= 1.0 || nextY <= 1.0 || nextZ <= 1.0)) {
                if (nextX < nextY && nextX < nextZ) {
                    x += stepX;
                    nextX += deltaX;
                } else if (nextY < nextZ) {
                    y += stepY;
                    nextY += deltaY;
                } else {
                    z += stepZ;
                    nextZ += deltaZ;
                }
                hit = this.clipBlock(from, to, new BlockPos(x, y, z));
            }
            if (hit != null) {
                return hit;
            }
        }
        Vec3 back = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getNearest(back.x, back.y, back.z), BlockPos.containing(to.x, to.y, to.z));
    }

    // Where the ray enters the block's cube, and through which face; null if it misses.
    private BlockHitResult clipBlock(Vec3 from, Vec3 to, BlockPos pos) {
        if (this.getBlockState(pos).isAir()) {
            return null;
        }
        AABB cube = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
        Optional<Vec3> entry = cube.clip(from, to);
        if (entry.isEmpty()) {
            return null;
        }
        Vec3 at = entry.get();
        Direction face = at.x <= cube.minX + 1.0E-7 ? Direction.WEST : at.x >= cube.maxX - 1.0E-7 ? Direction.EAST
                : at.y <= cube.minY + 1.0E-7 ? Direction.DOWN : at.y >= cube.maxY - 1.0E-7 ? Direction.UP
                : at.z <= cube.minZ + 1.0E-7 ? Direction.NORTH : Direction.SOUTH;
        return new BlockHitResult(at, face, pos, false);
    }
}
