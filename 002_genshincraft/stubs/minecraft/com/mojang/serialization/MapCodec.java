// Stand-in for DataFixerUpper's MapCodec: only the members this project calls (encodes and decodes the fields of a map).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Describes how a value of type A is read from, and written into, the fields of one map, leaving
 * the map itself to the caller. decode looks fields up in a MapLike, and encode adds fields to a
 * RecordBuilder. codec() wraps the map codec as a Codec that reads a whole map value and merges
 * its fields onto a prefix. orElse and xmap wrap it to substitute a value or convert types, and
 * each wrapper delegates to the codec it came from, captured as self. forGetter hands it to
 * RecordCodecBuilder so a record's fields can be combined.
 */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

    /**
     * The unit codec reads no field and calls the supplier on every decode, so decoding always
     * succeeds. It writes no field, so encoding returns the prefix untouched.
     */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix;
            }

            @Override
            public String toString() {
                // Printing this codec also calls the supplier.
                return "UnitCodec[" + value.get() + "]";
            }
        };
    }

    // A codec that reads and writes a whole map with this map codec.
    public Codec<A> codec() {
        // The anonymous Codec below needs this reference to reach the enclosing map codec.
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                // An input that is not a map fails in getMap before any field is read. On success,
                // the whole input is given back as the remainder, since a map codec does not
                // consume the value.
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(value -> Pair.of(value, input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // Fields are gathered in a fresh builder from ops.mapBuilder(). build then merges
                // them onto prefix, which for JsonOps must be an object or JsonNull.
                return self.encode(input, ops, ops.mapBuilder()).build(prefix);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        // The getter pulls this field out of the whole record when encoding; decoding uses only
        // this codec.
        return RecordCodecBuilder.of(getter, this);
    }

    // A value that is missing or fails to read becomes the given value.
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                DataResult<A> result = self.decode(ops, input);
                // The error message of a failed decode is dropped. Encoding is not changed, so the
                // fallback value is still written out like any other.
                return result.isSuccess() ? result : DataResult.success(value);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return "OrElse[" + self + ", " + value + "]";
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                // to is applied only to a successful or partial result; errors pass through
                // unchanged.
                return self.decode(ops, input).map(to);
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                // from converts back to A first, so the wrapped codec writes exactly as it would
                // for that value.
                return self.encode(from.apply(input), ops, prefix);
            }

            @Override
            public String toString() {
                return self + "[mapped]";
            }
        };
    }
}
