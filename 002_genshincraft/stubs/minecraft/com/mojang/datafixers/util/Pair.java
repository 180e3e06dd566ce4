// Stand-in for DataFixerUpper's Pair: only the members this project calls.
package com.mojang.datafixers.util;

import java.util.Objects;

/**
 * An immutable holder of two values. Both parts may be null, since equals and hashCode go through
 * Objects.
 */
public class Pair<F, S> {
    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }

    public F getFirst() {
        return this.first;
    }

    public S getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        // The pattern test accepts a Pair of any type arguments, so a Pair<String, Integer> equals
        // a Pair<Object, Object> whose parts are equal.
        return this == other || other instanceof Pair<?, ?> pair && Objects.equals(this.first, pair.first) && Objects.equals(this.second, pair.second);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, so equal pairs hash alike.
        return Objects.hash(this.first, this.second);
    }

    @Override
    public String toString() {
        // Pair.of(1, "a") prints as "(1, a)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
