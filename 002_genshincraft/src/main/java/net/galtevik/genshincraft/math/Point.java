package net.galtevik.genshincraft.math;

/**
 * A 2D point; mul and add return a new point and leave this one unchanged.
 */
public class Point {
	
	/**
	 * Example: (1,2).mul(3).add((1,1)) gives (4,7), and (1,2) stays as it was.
	 */
	public final float x, y;
	
	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Point mul(float factor) {
		return new Point(x * factor, y * factor);
	}
	
	public Point add(Point other) {
		return new Point(x + other.x, y + other.y);
	}
	
}
