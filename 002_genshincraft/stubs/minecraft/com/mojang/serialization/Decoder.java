// Stand-in for DataFixerUpper's Decoder: only the members this project calls (reads a value from a format).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Decoder<A> {
    // The pair's second element is what is left of the input (the stand-in's codecs read all of it).
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // The remainder is dropped; only the value is kept.
        return this.decode(ops, input).map(Pair::getFirst);
    }
}
