// Stand-in for Minecraft's AABB: only the members this project calls.
package net.minecraft.world.phys;

import java.util.Optional;

/**
 * An axis-aligned box held as its low and high corners; every method returns a new box and leaves
 * this one as it is.
 */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /**
     * Corners may be given in any order, because min and max sort each axis: (1, 0, 0, 0, 1, 1)
     * gives minX 0 and maxX 1.
     */
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 start, Vec3 end) {
        this(start.x, start.y, start.z, end.x, end.y, end.z);
    }

    public static AABB unitCubeFromLowerCorner(Vec3 vector) {
        return new AABB(vector.x, vector.y, vector.z, vector.x + 1.0, vector.y + 1.0, vector.z + 1.0);
    }

    public AABB expandTowards(Vec3 vector) {
        return this.expandTowards(vector.x, vector.y, vector.z);
    }

    public AABB expandTowards(double x, double y, double z) {
        double minX = this.minX;
        double minY = this.minY;
        double minZ = this.minZ;
        double maxX = this.maxX;
        double maxY = this.maxY;
        double maxZ = this.maxZ;
        // Each axis grows only on the side the vector points to: expandTowards(-2, 0, 3) on the
        // unit cube gives x from -2 to 1 and z from 0 to 4, with y unchanged.
        if (x < 0.0) minX += x; else if (x > 0.0) maxX += x;
        if (y < 0.0) minY += y; else if (y > 0.0) maxY += y;
        if (z < 0.0) minZ += z; else if (z > 0.0) maxZ += z;
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Grows both sides of each axis by the given amount, and a negative amount shrinks the box; if
     * it shrinks past zero width, the constructor sorts min and max again.
     */
    public AABB inflate(double x, double y, double z) {
        return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public AABB inflate(double value) {
        return this.inflate(value, value, value);
    }

    public AABB deflate(double value) {
        return this.inflate(-value);
    }

    public AABB move(double x, double y, double z) {
        return new AABB(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public boolean intersects(AABB other) {
        return this.intersects(other.minX, other.minY, other.minZ, other.maxX, other.maxY, other.maxZ);
    }

    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        // The comparisons are strict, so boxes that only touch at a face do not intersect: one
        // with maxX 1 and one with minX 1 do not.
        return this.minX < x2 && this.maxX > x1 && this.minY < y2 && this.maxY > y1 && this.minZ < z2 && this.maxZ > z1;
    }

    public boolean contains(Vec3 vec) {
        return this.contains(vec.x, vec.y, vec.z);
    }

    public boolean contains(double x, double y, double z) {
        // Each axis is half-open: the min face counts as inside and the max face does not, so the
        // unit cube contains (0, 0, 0) but not (1, 0.5, 0.5).
        return x >= this.minX && x < this.maxX && y >= this.minY && y < this.maxY && z >= this.minZ && z < this.maxZ;
    }

    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        // A one-element array lets each clipPoint call lower the shared smallest fraction of the
        // segment; starting it at 1 keeps hits at or before `to`.
        double[] scale = new double[]{1.0};
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        // Each axis tests only the face that faces the segment: moving towards +x it can enter
        // through minX, otherwise through maxX. The three calls rotate the axes so that clipPoint
        // always sees the tested axis as A.
        boolean hit = clipPoint(scale, dx, dx > 0.0 ? this.minX : this.maxX, this.minY, this.maxY, this.minZ, this.maxZ, from.x, from.y, from.z, dy, dz);
        hit |= clipPoint(scale, dy, dy > 0.0 ? this.minY : this.maxY, this.minZ, this.maxZ, this.minX, this.maxX, from.y, from.z, from.x, dz, dx);
        hit |= clipPoint(scale, dz, dz > 0.0 ? this.minZ : this.maxZ, this.minX, this.maxX, this.minY, this.maxY, from.z, from.x, from.y, dx, dy);
        // scale[0] is the earliest entry fraction. From (-1, 0.5, 0.5) to (1, 0.5, 0.5) against
        // the unit cube it is 0.5 at minX, which gives the point (0, 0.5, 0.5).
        return hit ? Optional.of(from.add(scale[0] * dx, scale[0] * dy, scale[0] * dz)) : Optional.empty();
    }

    // Tests the face plane the ray enters through first on one axis.
    private static boolean clipPoint(double[] minTime, double deltaA, double plane, double minB, double maxB, double minC, double maxC, double startA, double startB, double startC, double deltaB, double deltaC) {
        // A near-zero delta means the segment runs parallel to this face, so it cannot cross it,
        // and the division below would blow up.
        if (Math.abs(deltaA) < 1.0E-7) {
            return false;
        }
        double t = (plane - startA) / deltaA;
        double b = startB + t * deltaB;
        double c = startC + t * deltaC;
        // The hit counts only if it lies ahead of the start (t above 0), comes before any hit
        // found so far, and falls within the face's other two ranges. Those ranges are padded by
        // 1.0E-7 so that hits on an edge are kept.
        if (0.0 < t && t < minTime[0] && minB - 1.0E-7 < b && b < maxB + 1.0E-7 && minC - 1.0E-7 < c && c < maxC + 1.0E-7) {
            minTime[0] = t;
            return true;
        }
        return false;
    }

    public Vec3 getCenter() {
        return new Vec3((this.minX + this.maxX) / 2.0, (this.minY + this.maxY) / 2.0, (this.minZ + this.maxZ) / 2.0);
    }
}
