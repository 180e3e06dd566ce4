// Stand-in for Minecraft's KeyframeAnimations: only the members this project calls.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public class KeyframeAnimations {
    public static Vector3f posVec(float x, float y, float z) {
        // Y is negated: posVec(1, 2, 3) gives (1, -2, 3).
        return new Vector3f(x, -y, z);
    }

    /**
     * Converts degrees to radians: 90 becomes about 1.5708.
     */
    public static Vector3f degreeVec(float xDegrees, float yDegrees, float zDegrees) {
        return new Vector3f(xDegrees * (float) (Math.PI / 180.0), yDegrees * (float) (Math.PI / 180.0), zDegrees * (float) (Math.PI / 180.0));
    }
}
