/*
 * Cubic curve type that extends Bezier and takes no control points.
 */
package net.galtevik.genshincraft.math;

public class CubicBezier extends Bezier {
	
	public CubicBezier() {}

	@Override
	public Point calc(float time) {
		// TODO
		return null;
	}

	@Override
	public float getTimeByX(float x) {
		// TODO
		return 0;
	}

}
