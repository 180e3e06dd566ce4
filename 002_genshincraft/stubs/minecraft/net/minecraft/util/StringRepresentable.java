// Stand-in for Minecraft's StringRepresentable: only the members this project calls or implements.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * For types with a stable string name for serialization; fromEnum turns an enum's names into a
 * codec.
 */
public interface StringRepresentable {
    String getSerializedName();

    /**
     * Reads the constants once and indexes them by serialized name. If two constants share a name,
     * the later one in the array replaces the earlier. Lookup is an exact, case-sensitive HashMap
     * match.
     */
    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> elementsSupplier) {
        E[] values = elementsSupplier.get();
        Map<String, E> byName = new HashMap<>();
        for (E value : values) {
            byName.put(value.getSerializedName(), value);
        }
        // The map's get serves as the resolver, so an unknown name resolves to null, which
        // EnumCodec turns into an error.
        return new EnumCodec<>(values, byName::get);
    }

    // Reads and writes an enum constant by its serialized name.
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Codec<E> codec;

        public EnumCodec(E[] values, Function<String, E> resolver) {
            // Decoding reads a string and maps it through the resolver; a miss becomes an error
            // result naming the text rather than an exception. Encoding writes getSerializedName.
            this.codec = Codec.STRING.comapFlatMap(name -> {
                E value = resolver.apply(name);
                return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name: " + name);
            }, StringRepresentable::getSerializedName);
        }

        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            // Both directions forward to the string-based codec built in the constructor.
            return this.codec.decode(ops, input);
        }

        @Override
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
            return this.codec.encode(input, ops, prefix);
        }
    }
}
