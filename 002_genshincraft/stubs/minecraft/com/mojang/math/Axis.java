// Stand-in for Mojang's math Axis: only the members this project calls.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Each constant returns a new Quaternionf that rotates by the given angle in radians about one
 * coordinate axis. The N constants negate the angle, so XN.rotation(a) equals XP.rotation(-a).
 */
@FunctionalInterface
public interface Axis {
    Axis XN = angle -> new Quaternionf().rotationX(-angle);
    Axis XP = angle -> new Quaternionf().rotationX(angle);
    Axis YN = angle -> new Quaternionf().rotationY(-angle);
    Axis YP = angle -> new Quaternionf().rotationY(angle);
    Axis ZN = angle -> new Quaternionf().rotationZ(-angle);
    Axis ZP = angle -> new Quaternionf().rotationZ(angle);

    /**
     * The axis vector is captured by the lambda, so each rotation made from this Axis uses it at
     * the time of the call.
     */
    static Axis of(Vector3f axis) {
        return angle -> new Quaternionf().rotationAxis(angle, axis);
    }

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        // Converts degrees to radians first: 90 degrees becomes about 1.5708.
        return rotation(degrees * (float) (Math.PI / 180.0));
    }
}
