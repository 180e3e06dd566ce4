// Stand-in for Minecraft's BlockPos: only the members this project calls.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Integer block coordinates with helpers that build positions from doubles and step to
 * neighbouring blocks. The helpers return new objects, except that above(0) and immutable return
 * the same position. MutableBlockPos is the exception: its set and move change it in place and
 * return it for chaining, while its immutable makes a copy.
 */
public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(Position position) {
        return containing(position.x(), position.y(), position.z());
    }

    /**
     * Uses floor rather than truncation, so (-0.5, 64.9, 3.0) becomes (-1, 64, 3).
     */
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    /**
     * Returns this; MutableBlockPos overrides it to return a copy, so call this before keeping a
     * position that might be mutable.
     */
    public BlockPos immutable() {
        return this;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
    }

    public BlockPos relative(Direction direction) {
        return this.offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public BlockPos below() {
        return this.offset(0, -1, 0);
    }

    public BlockPos above() {
        return this.above(1);
    }

    /**
     * A distance of zero returns this same object instead of a copy.
     */
    public BlockPos above(int distance) {
        return distance == 0 ? this : new BlockPos(this.getX(), this.getY() + distance, this.getZ());
    }

    /**
     * Keeps a point inside this block, inset by 1e-5 from each face; for block x=3, a pos.x of 5.2
     * becomes about 3.99999. The lower bound is summed in float precision before widening.
     */
    public Vec3 clampLocationWithin(Vec3 pos) {
        return new Vec3(
                Mth.clamp(pos.x, (double) ((float) this.getX() + 1.0E-5F), (double) this.getX() + 1.0 - 1.0E-5F),
                Mth.clamp(pos.y, (double) ((float) this.getY() + 1.0E-5F), (double) this.getY() + 1.0 - 1.0E-5F),
                Mth.clamp(pos.z, (double) ((float) this.getZ() + 1.0E-5F), (double) this.getZ() + 1.0 - 1.0E-5F));
    }

    public BlockPos.MutableBlockPos mutable() {
        return new BlockPos.MutableBlockPos(this.getX(), this.getY(), this.getZ());
    }

    /**
     * A reusable cursor whose set and move change the coordinates in place and return this for
     * chaining.
     */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public BlockPos immutable() {
            return new BlockPos(this.getX(), this.getY(), this.getZ());
        }

        public BlockPos.MutableBlockPos set(int x, int y, int z) {
            this.setX(x);
            this.setY(y);
            this.setZ(z);
            return this;
        }

        public BlockPos.MutableBlockPos set(Vec3i pos) {
            return this.set(pos.getX(), pos.getY(), pos.getZ());
        }

        public BlockPos.MutableBlockPos move(Direction direction) {
            return this.move(direction.getStepX(), direction.getStepY(), direction.getStepZ());
        }

        /**
         * Adds the offset to the current coordinates through set, so the object is moved rather
         * than copied.
         */
        public BlockPos.MutableBlockPos move(int x, int y, int z) {
            return this.set(this.getX() + x, this.getY() + y, this.getZ() + z);
        }
    }
}
