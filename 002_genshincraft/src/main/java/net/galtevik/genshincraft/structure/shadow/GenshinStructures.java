/*
 * Registers the hypostasis altar structure type with HypostasisAltar's codec at class load;
 * HypostasisAltar reports this field as its type.
 */
package net.galtevik.genshincraft.structure.shadow;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public class GenshinStructures {
    static final class_7151<?> hypostasis_altar = register("hypostasis_altar", HypostasisAltar.CODEC);

    private static <T extends class_3195> class_7151<T> register(String name, MapCodec<T> codec) {
        // The type is a lambda that hands back the given codec.
        return class_2378.method_10230(class_7923.field_41147, class_2960.method_60655("genshincraft", name), (class_7151<T>) () -> codec);
    }

    public static void init() {}
}
