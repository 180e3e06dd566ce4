/*
 * Clamps a float to [min, max], so 1.4 in [0, 1] gives 1.
 */
package net.galtevik.genshincraft.math;

public class Mth {
	
	public static float clamp(float val, float min, float max) {
		if (val < min) return min;
		return Math.min(val, max);
	}
	
}
