// Stand-in for Minecraft's ExtraCodecs: only the members this project calls.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JavaOps;

import java.util.Optional;

public class ExtraCodecs {
    // Any value, read as plain Java objects (String, Number, Boolean, List, Map).
    public static final Codec<Object> JAVA = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Object, T>> decode(DynamicOps<T> ops, T input) {
            // The whole input is consumed, so nothing is left over.
            return DataResult.success(Pair.of(ops.convertTo(JavaOps.INSTANCE, input), ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Object input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(JavaOps.INSTANCE.convertTo(ops, input));
        }
    };

    public static Codec<Integer> intRange(int min, int max) {
        // Both ends are inclusive: intRange(1, 5) accepts 1 and 5 and rejects 6.
        return Codec.INT.validate(value -> value >= min && value <= max ? DataResult.success(value) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value));
    }

    // An empty map reads as empty and is written for empty; anything else goes through the codec.
    public static <T> Codec<Optional<T>> optionalEmptyMap(Codec<T> codec) {
        return new Codec<>() {
            @Override
            public <O> DataResult<Pair<Optional<T>, O>> decode(DynamicOps<O> ops, O input) {
                // A value that is not a map at all goes to the inner codec.
                boolean emptyMap = ops.getMap(input).result().filter(map -> map.entries().findAny().isEmpty()).isPresent();
                // In the empty case the input itself is returned as the remainder.
                return emptyMap ? DataResult.success(Pair.of(Optional.empty(), input)) : codec.decode(ops, input).map(pair -> Pair.of(Optional.of(pair.getFirst()), pair.getSecond()));
            }

            @Override
            public <O> DataResult<O> encode(Optional<T> input, DynamicOps<O> ops, O prefix) {
                // An empty value writes an empty map onto the prefix.
                return input.isPresent() ? codec.encode(input.get(), ops, prefix) : ops.mapBuilder().build(prefix);
            }
        };
    }
}
