// Stand-in for Minecraft's StringRepresentable: only the members this project calls or implements.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> elementsSupplier) {
        E[] values = elementsSupplier.get();
        Map<String, E> byName = new HashMap<>();
        for (E value : values) {
            byName.put(value.getSerializedName(), value);
        }
        return new EnumCodec<>(values, byName::get);
    }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        public EnumCodec(E[] values, Function<String, E> resolver) {
        }
    }
}
