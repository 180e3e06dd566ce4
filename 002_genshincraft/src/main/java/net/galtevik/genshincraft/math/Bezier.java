package net.galtevik.genshincraft.math;

/**
 * A curve that is evaluated for a time in 0-1, and whose time can be found back from an x
 * coordinate.
 */
public abstract class Bezier {
	
	protected Bezier() {}
	
	/**
	 * 计算当前时间的坐标
	 * @param time 经过的时间（0-1）
	 * @return 计算坐标
	 */
	public abstract Point calc(float time);
	
	/**
	 * 根据x坐标反算时间
	 * @param x x坐标
	 * @return 时间
	 */
	public abstract float getTimeByX(float x);
	
	public enum FindMode {
		/**
		 * 直接计算，不适用于三次贝塞尔
		 */
		Precise,
		/**
		 * 间隔遍历，很快，但是不是特别精确（大概每次遍历都会有细微误差）
		 * 细分越精细，误差越小
		 */
		Fast,
	}
	
}
