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

    // Walks the blocks along the ray (in steps of a tenth of a block) and stops at the first shape it
    // enters; a ray that meets none misses at its end. Fluids do not stop it.
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        // Takes at least one step, ten per block, so a 2.35-block ray takes ceil(23.5) = 24 steps.
        int steps = Math.max(1, (int) Math.ceil(from.distanceTo(to) * 10.0));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.containing(from.lerp(to, (double) i / steps));
            // Consecutive samples in the same block are tested once.
            if (pos.equals(last))
                continue;
            last = pos;
            for (AABB box : context.getBlockShape(this.getBlockState(pos), this, pos).move(pos.getX(), pos.getY(), pos.getZ()).toAabbs()) {
                // A ray starting inside a shape hits at its start, marked inside, with UP as the
                // face.
                if (box.contains(from))
                    return new BlockHitResult(from, Direction.UP, pos, true);
                Optional<Vec3> hit = box.clip(from, to);
                if (hit.isPresent())
                    return new BlockHitResult(hit.get(), face(box, hit.get()), pos, false);
            }
        }
        // A miss reports the face pointing back toward the start.
        Vec3 delta = from.subtract(to);
        return BlockHitResult.miss(to, Direction.getNearest(delta.x, delta.y, delta.z), BlockPos.containing(to));
    }

    private static Direction face(AABB box, Vec3 hit) {
        // Listed in Direction's constant order (down, up, north, south, west, east), so the index
        // of the smallest distance names the face.
        double[] distances = {hit.y - box.minY, box.maxY - hit.y, hit.z - box.minZ, box.maxZ - hit.z, hit.x - box.minX, box.maxX - hit.x};
        int nearest = 0;
        for (int i = 1; i < distances.length; i++)
            if (Math.abs(distances[i]) < Math.abs(distances[nearest]))
                nearest = i;
        return Direction.values()[nearest];
    }
}
