// Stand-in for Minecraft's ExtraCodecs: only the members this project calls.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class ExtraCodecs {
    public static final Codec<Object> JAVA = new Codec<>() {
    };

    public static Codec<Integer> intRange(int min, int max) {
        return Codec.INT.validate(value -> value >= min && value <= max ? DataResult.success(value) : DataResult.error(() -> "Value must be within range [" + min + ";" + max + "]: " + value));
    }
}
