// Stand-in for Minecraft's BlockHitResult: only the members this project calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * A hit on a block: where it landed, the face direction and the block position. A miss carries the
 * same data but reports MISS.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    private final boolean miss;

    /**
     * The public constructor always makes a hit; `inside` is accepted but not stored.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this(false, location, direction, blockPos);
    }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos blockPos) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.blockPos = blockPos;
    }

    /**
     * This is the only way to make a miss. The location, direction and position it is given can
     * still be read.
     */
    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) {
        return new BlockHitResult(true, location, direction, blockPos);
    }

    public BlockPos getBlockPos() {
        return this.blockPos;
    }

    public Direction getDirection() {
        return this.direction;
    }

    @Override
    public HitResult.Type getType() {
        // The type comes from the flag alone, so check getType before treating getBlockPos as a
        // block that was actually hit.
        return this.miss ? HitResult.Type.MISS : HitResult.Type.BLOCK;
    }
}
