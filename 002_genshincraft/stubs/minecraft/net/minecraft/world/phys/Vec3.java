// Stand-in for Minecraft's Vec3: only the members this project calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

/**
 * An immutable 3D vector or point; each operation returns a new Vec3.
 */
public class Vec3 implements Position {
    public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);
    public final double x;
    public final double y;
    public final double z;

    /**
     * The centre of a block is its integer corner plus 0.5 on each axis, so (2, -1, 5) gives (2.5,
     * -0.5, 5.5).
     */
    public static Vec3 atCenterOf(Vec3i toCopy) {
        return new Vec3((double) toCopy.getX() + 0.5, (double) toCopy.getY() + 0.5, (double) toCopy.getZ() + 0.5);
    }

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Turns a pitch and a yaw in degrees into a unit look vector. Yaw 0 with pitch 0 gives about
     * (0, 0, 1), yaw 90 gives about (-1, 0, 0), and pitch -90 gives y about 1.
     */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        float cosY = Mth.cos(-yRot * (float) (Math.PI / 180.0) - (float) Math.PI);
        float sinY = Mth.sin(-yRot * (float) (Math.PI / 180.0) - (float) Math.PI);
        float cosX = -Mth.cos(-xRot * (float) (Math.PI / 180.0));
        float sinX = Mth.sin(-xRot * (float) (Math.PI / 180.0));
        return new Vec3(sinY * cosX, sinX, cosY * cosX);
    }

    /**
     * Lengths below 1.0E-4 return ZERO instead of dividing by a tiny number, so the result has
     * either unit length or zero length.
     */
    public Vec3 normalize() {
        double length = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        return length < 1.0E-4 ? ZERO : new Vec3(this.x / length, this.y / length, this.z / length);
    }

    public double dot(Vec3 vec) {
        return this.x * vec.x + this.y * vec.y + this.z * vec.z;
    }

    public Vec3 subtract(Vec3 vec) {
        return this.subtract(vec.x, vec.y, vec.z);
    }

    public Vec3 subtract(double x, double y, double z) {
        return this.add(-x, -y, -z);
    }

    public Vec3 add(Vec3 vec) {
        return this.add(vec.x, vec.y, vec.z);
    }

    public Vec3 add(double x, double y, double z) {
        return new Vec3(this.x + x, this.y + y, this.z + z);
    }

    /**
     * Compares squared distances and so avoids a square root; the test is strict, so a point
     * exactly `distance` away is not closer.
     */
    public boolean closerThan(Position pos, double distance) {
        return this.distanceToSqr(pos.x(), pos.y(), pos.z()) < distance * distance;
    }

    public double distanceTo(Vec3 vec) {
        return Math.sqrt(this.distanceToSqr(vec));
    }

    public double distanceToSqr(Vec3 vec) {
        return this.distanceToSqr(vec.x, vec.y, vec.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = x - this.x;
        double dy = y - this.y;
        double dz = z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 scale(double factor) {
        return this.multiply(factor, factor, factor);
    }

    public Vec3 multiply(double factorX, double factorY, double factorZ) {
        return new Vec3(this.x * factorX, this.y * factorY, this.z * factorZ);
    }

    public double length() {
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public double lengthSqr() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    /**
     * Ignores y: (3, 10, 4) has a horizontal distance of 5.
     */
    public double horizontalDistance() {
        return Math.sqrt(this.x * this.x + this.z * this.z);
    }

    public double horizontalDistanceSqr() {
        return this.x * this.x + this.z * this.z;
    }

    /**
     * A delta of 0 gives this vector and 1 gives `to`. Values outside 0 to 1 are not clamped, so
     * they go past either end.
     */
    public Vec3 lerp(Vec3 to, double delta) {
        return new Vec3(this.x + (to.x - this.x) * delta, this.y + (to.y - this.y) * delta, this.z + (to.z - this.z) * delta);
    }

    /**
     * Rotates about the y axis by an angle in radians, the unit Mth takes as directionFromRotation
     * shows. (1, 0, 0) rotated by π/2 gives about (0, 0, -1).
     */
    public Vec3 yRot(float yaw) {
        float cos = Mth.cos(yaw);
        float sin = Mth.sin(yaw);
        return new Vec3(this.x * cos + this.z * sin, this.y, this.z * cos - this.x * sin);
    }

    /**
     * Rotates about the z axis with z unchanged: (1, 0, 0) rotated by π/2 gives about (0, -1, 0).
     */
    public Vec3 zRot(float roll) {
        float cos = Mth.cos(roll);
        float sin = Mth.sin(roll);
        return new Vec3(this.x * cos + this.y * sin, this.y * cos - this.x * sin, this.z);
    }

    @Override
    public final double x() {
        return this.x;
    }

    @Override
    public final double y() {
        return this.y;
    }

    @Override
    public final double z() {
        return this.z;
    }

    /**
     * Narrows each part to float, which loses precision at large coordinates.
     */
    public Vector3f toVector3f() {
        return new Vector3f((float) this.x, (float) this.y, (float) this.z);
    }

    @Override
    public boolean equals(Object other) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode's use of Double.hashCode on each part.
        return this == other || other instanceof Vec3 v && Double.compare(v.x, this.x) == 0 && Double.compare(v.y, this.y) == 0 && Double.compare(v.z, this.z) == 0;
    }

    @Override
    public int hashCode() {
        // 961 is 31 squared, so the three parts combine as a polynomial in 31.
        return Double.hashCode(this.x) * 961 + Double.hashCode(this.y) * 31 + Double.hashCode(this.z);
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
