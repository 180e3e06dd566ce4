/*
 * Holds one class_8813 constant, CUIHUA, built from the name "cuihua", the value 0.1F and six
 * Optional slots, of which only two are filled, with keys for cuihua_tree and fancy_cuihua_tree.
 */
package net.galtevik.genshincraft.feature.shadow;

import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8813;

public class GenshinTrees {
    public static final class_8813 CUIHUA = new class_8813(
            "cuihua",
            0.1F,
            Optional.empty(),
            Optional.empty(),
            Optional.of(create("cuihua_tree")),
            Optional.of(create("fancy_cuihua_tree")),
            Optional.empty(),
            Optional.empty()
    );


    /**
     * Builds a key in class_7924.field_41239 under the genshincraft namespace; no lookup happens
     * here.
     */
    private static class_5321<class_2975<?, ?>> create(String name) {
        return class_5321.method_29179(class_7924.field_41239, class_2960.method_60655("genshincraft", name));
    }
}
