// Stand-in for Minecraft's Vec3i: only the members this project calls.
package net.minecraft.core;

/**
 * An integer 3D position whose coordinates only subclasses can change in place, through protected
 * setters that return this for chaining. Equality compares all three coordinates. Ordering sorts
 * by y, then z, then x.
 */
public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i ZERO = new Vec3i(0, 0, 0);
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getZ() {
        return this.z;
    }

    /**
     * Changing a coordinate of an instance held as a key in a hash set or map changes its hash
     * code, and the instance can then no longer be found there.
     */
    protected Vec3i setX(int x) {
        this.x = x;
        return this;
    }

    protected Vec3i setY(int y) {
        this.y = y;
        return this;
    }

    protected Vec3i setZ(int z) {
        this.z = z;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Vec3i v && this.x == v.x && this.y == v.y && this.z == v.z;
    }

    @Override
    public int hashCode() {
        // For (1, 2, 3): (2 + 3 * 31) * 31 + 1 = 95 * 31 + 1 = 2946.
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public int compareTo(Vec3i other) {
        // (0, 5, 1) sorts before (9, 5, 2): y ties and z decides with 1 - 2 = -1; x decides only
        // when both y and z tie.
        if (this.y != other.y) return this.y - other.y;
        return this.z == other.z ? this.x - other.x : this.z - other.z;
    }
}
