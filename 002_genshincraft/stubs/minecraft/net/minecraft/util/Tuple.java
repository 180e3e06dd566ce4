// Stand-in for Minecraft's Tuple: only the members this project calls.
package net.minecraft.util;

/**
 * A plain pair: either side may be null, and neither side is ever replaced.
 */
public class Tuple<A, B> {
    private A a;
    private B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }
}
