// Stand-in for DataFixerUpper's Encoder: only the members this project calls (writes a value into a format).
package com.mojang.serialization;

public interface Encoder<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    /**
     * Encodes with nothing in front, starting from the format's empty value.
     */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return this.encode(input, ops, ops.empty());
    }
}
