/*
 * Shared linear interpolator: start plus (end − start) times fraction, so 2, 6, 0.25 gives 3.
 */
package net.galtevik.genshincraft.math;

public class LinearLerp implements ILerpAble<Void> {
	
	public static final LinearLerp Lerper = new LinearLerp();
	
	private LinearLerp() {}

	@Override
	public float lerp(float start, float end, float deltaTimed) {
		return start + (end - start) * deltaTimed;
	}

}
