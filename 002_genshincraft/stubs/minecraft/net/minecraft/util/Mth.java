// Stand-in for Minecraft's Mth: only the members this project calls.
package net.minecraft.util;

/**
 * Float and double math helpers; the trigonometry delegates to java.lang.Math and narrows the
 * result to float.
 */
public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
    public static final float SQRT_OF_TWO = (float) Math.sqrt(2.0);

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    // The angle in (-180, 180].
    public static float wrapDegrees(float value) {
        // Java's % keeps the sign of the dividend, so f lies in (-360, 360) before the two
        // corrections. For example, 190 becomes -170 and -200 becomes 160.
        float f = value % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    /**
     * The cast follows Java narrowing rules, so results beyond the int range saturate at
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }

    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        // The lower bound is checked first; if min exceeds max, any value not below min comes back
        // as max.
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float frac(float number) {
        // Uses floor rather than truncation, so negative inputs still land in [0, 1): frac(-1.25)
        // = -1.25 - (-2) = 0.75.
        return number - (float) floor(number);
    }

    public static float lerp(float delta, float start, float end) {
        // A delta of 0 gives start and 1 gives end; values outside [0, 1] extrapolate, e.g.
        // lerp(1.5, 0, 10) = 15.
        return start + delta * (end - start);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
