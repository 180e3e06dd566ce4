// Stand-in for DataFixerUpper's Codec: only the members this project calls (the stand-in builds codecs but does not encode or decode).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.IntStream;

public interface Codec<A> {
    PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
    };
    PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
    };
    PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
    };
    PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
    };
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
    };
    PrimitiveCodec<IntStream> INT_STREAM = new PrimitiveCodec<>() {
    };

    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }

    default Codec<List<A>> listOf(int minSize, int maxSize) {
        return new Codec<>() {
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        return new Codec<>() {
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>() {
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
        };
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
        };
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
        };
    }

    static <F, S> Codec<Either<F, S>> xor(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
        };
    }

    static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> leftCodec, MapCodec<S> rightCodec) {
        return new MapCodec<>() {
        };
    }
}
