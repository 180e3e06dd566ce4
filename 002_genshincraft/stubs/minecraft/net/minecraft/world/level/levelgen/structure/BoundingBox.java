// Stand-in for Minecraft's BoundingBox: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;

/**
 * An axis-aligned box of block coordinates, inclusive at both ends on every axis.
 */
public class BoundingBox {
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * Inclusive test: a box spanning x 0 to 15 holds x 0 and x 15 but not x 16.
     */
    public boolean isInside(Vec3i vector) {
        return vector.getX() >= this.minX && vector.getX() <= this.maxX && vector.getZ() >= this.minZ && vector.getZ() <= this.maxZ && vector.getY() >= this.minY && vector.getY() <= this.maxY;
    }

    public boolean intersects(BoundingBox box) {
        // Boxes that only share a face or an edge still count as intersecting, because every
        // comparison includes equality. For example, x 0..15 and x 15..30 intersect.
        return this.maxX >= box.minX && this.minX <= box.maxX && this.maxZ >= box.minZ && this.minZ <= box.maxZ && this.maxY >= box.minY && this.minY <= box.maxY;
    }

    public BlockPos getCenter() {
        // On each axis this is min plus half the size, rounded down. For x 0..15 the size is 16,
        // so the center x is 8; for x 0..14 the size is 15, so the center x is 7.
        return new BlockPos(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    public int minX() {
        return this.minX;
    }

    public int minY() {
        return this.minY;
    }

    public int minZ() {
        return this.minZ;
    }

    public int maxX() {
        return this.maxX;
    }

    public int maxY() {
        return this.maxY;
    }

    public int maxZ() {
        return this.maxZ;
    }
}
