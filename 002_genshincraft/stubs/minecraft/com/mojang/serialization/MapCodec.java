// Stand-in for DataFixerUpper's MapCodec: only the members this project calls (the stand-in builds codecs but does not encode or decode).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public abstract class MapCodec<A> {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public MapCodec<A> orElse(A value) {
        return new MapCodec<>() {
        };
    }
}
