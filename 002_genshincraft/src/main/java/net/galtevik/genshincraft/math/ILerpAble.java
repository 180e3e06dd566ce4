/*
 * Interpolation contract; the generic overload throws unless an implementation overrides it.
 */
package net.galtevik.genshincraft.math;

public interface ILerpAble<T> {
	
	default T lerp(T start, T end, float deltaTimed) {
		throw new IllegalCallerException("No Implement");
	}
	
	float lerp(float start, float end, float deltaTimed);

}
