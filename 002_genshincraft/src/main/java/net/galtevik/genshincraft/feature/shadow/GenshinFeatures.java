/*
 * Registers Treasure, BerryPlant and ValberryPlant, each built with class_3111.field_24893,
 * through class_2378.method_10230 under genshincraft ids; the static block does this once, when
 * the class is first initialised.
 */
package net.galtevik.genshincraft.feature.shadow;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

public class GenshinFeatures {
    static {
        register("treasure", new Treasure(class_3111.field_24893));
        register("berry_plant", new BerryPlant(class_3111.field_24893));
        register("valberry_plant", new ValberryPlant(class_3111.field_24893));
    }

    private static <T extends class_3031<?>> void register(String name, T feature) {
        class_2378.method_10230(class_7923.field_41144, class_2960.method_60655("genshincraft", name), feature);
    }

    /**
     * The body is empty; calling it only forces that initialisation.
     */
    public static void init() {
    }
}
