/*
 * Eases interpolation with a curve: the progress is clamped to 0..1, passed to calc, and the
 * point's y becomes LinearLerp's fraction. A bezier must be set before lerp is called.
 */
package net.galtevik.genshincraft.math;

public class BezierLerp implements ILerpAble<Float> {
	
	private Bezier bezier;
	
	public BezierLerp() {}
	
	public BezierLerp(Bezier bezier) {
		this.bezier = bezier;
	}

	@Override
	public float lerp(float start, float end, float deltaTimed) {
		return LinearLerp.Lerper.lerp(start, end, bezier.calc(Mth.clamp(deltaTimed, 0, 1)).y);
	}

	@Override
	public Float lerp(Float start, Float end, float deltaTimed) {
		return lerp(start.floatValue(), end.floatValue(), deltaTimed);
	}

	public Bezier getBezier() {
		return bezier;
	}

	public void setBezier(Bezier bezier) {
		this.bezier = bezier;
	}
	
}
