// Stand-in for DataFixerUpper's Pair: only the members this project calls.
package com.mojang.datafixers.util;

public class Pair<F, S> {
    public Pair(F first, S second) {
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
