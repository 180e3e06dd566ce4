// Stand-in for DataFixerUpper's PrimitiveCodec: only the members this project needs (a codec for one plain value).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Objects;

/**
 * Lets a codec for a single plain value supply only read and write, and adapts them to Codec's
 * decode and encode.
 */
public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        // The remainder is empty because a primitive consumes the whole input.
        return this.read(ops, input).map(value -> Pair.of(value, ops.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        T value = this.write(ops, input);
        // A primitive cannot be merged into an existing value, so only an empty prefix succeeds.
        // Any other prefix gives an error that keeps the written value as the partial result.
        return Objects.equals(prefix, ops.empty()) ? DataResult.success(value) : DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
    }
}
