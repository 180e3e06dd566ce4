// Stand-in for DataFixerUpper's Lifecycle: only the members this project calls.
package com.mojang.serialization;

/**
 * The constructor is private, so the shared stable instance is the only one.
 */
public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle();

    private Lifecycle() {
    }

    public static Lifecycle stable() {
        return STABLE;
    }
}
