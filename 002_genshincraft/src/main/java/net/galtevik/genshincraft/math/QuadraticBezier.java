package net.galtevik.genshincraft.math;

import it.unimi.dsi.fastutil.floats.Float2FloatArrayMap;

import java.util.Map;

/**
 * A curve defined by three control points. It can find time from x either by solving the quadratic
 * or through a lookup table.
 */
public class QuadraticBezier extends Bezier {
	
	private final Point p0, p1, p2;
	private FindMode mode;
	
	private Map<Float, Float> LUT;
	
	public QuadraticBezier(Point p0, Point p1, Point p2) {
		this.p0 = p0;
		this.p1 = p1;
		this.p2 = p2;
		setMode(FindMode.Precise);
	}
	
	@Override
	public Point calc(float time) {
		return p0.mul((float) Math.pow(1 - time, 2)).add(this.p1.mul(2 * time * (1 - time))).add(this.p2.mul((float) Math.pow(time, 2)));
	}
	
	/**
	 * 根据x坐标求时间，按当前模式解方程或查表
	 */
	@Override
	public float getTimeByX(float x) {
		switch (mode) {
			case Precise -> {
				// a and b are the x coefficients of t^2 and t from the curve's power form.
				float a = p0.x - (2 * p1.x) + p2.x;
				float b = -2 * (p0.x - p1.x);
				double delta = Math.pow(b, 2) + 4 * a * (x - p0.x);
				float r = 0;
				if (a == 0) {
					// x is linear in time
					r = (x - p0.x) / b;
				} else if (delta < 0) {
					// 无交点
					r = 0;
				} else if (delta == 0) {
					// 恰好一个交点
					r = (float) ((-b + Math.sqrt(delta)) / (2 * a));
				} else {
					// 两个交点
					float root = (float) Math.sqrt(delta);
					float aa = 2 * a;
					// With two roots, the one where x rises with time is taken.
					r = (-b + root) / aa;
				}
				return r;
			}
			case Fast -> {
				float b = 0, d = 0;
				// This scans the map keys in their stored order and stops at the first key greater
				// than x. When no key matches, it returns 0.
				for (float a : LUT.keySet()) {
					if (x < a) {
						b = LUT.get(a);
						// Looks up the neighbouring key a + 0.01f. When that key is missing,
						// d takes the value of b.
						d = LUT.getOrDefault(a + 0.01f, b);
						break;
					}
				}
				return (b + d) / 2;
			}
		}
		return 0;
	}
	
	/**
	 * 设置根据x求时间的模式<br>
	 * 正常情况下直接解方程（精确）<br>
	 * 此外可以建立查找表（快速 但需占用内存）
	 * @param mode 模式
	 */
	public void setMode(FindMode mode) {
		this.mode = mode;
		if (mode == FindMode.Fast) {
			// 101 samples, at times 0, 0.01, ..., 1.00, taken by accumulating 0.01 in a float.
			float[] keys = new float[101];
			float[] values = new float[101];
			float key = 0;
			for (int i = 0; i <= 100; i++) {
				keys[i] = key;
				values[i] = calc(key).x;
				key += 0.01;
			}
			// The keys are the sampled x values and the values are the times, so the map turns x
			// into time.
			LUT = new Float2FloatArrayMap(values, keys);
		}
	}
	
}
