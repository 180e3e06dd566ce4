/*
 * Defines an effect whose whole behaviour is set in its constructor: eight method_5566 calls that
 * share the class_2960 genshincraft:effect.enlarger, each pairing a class_5134 field with an
 * amount and one of three class_1322.class_1323 operations. Unlike Entanglement and Fragile it
 * overrides nothing. Its colour 13888393 is the same number GenshinPotions gives enlarger_potion.
 */
package net.galtevik.genshincraft.effect.shadow;

import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

public class Enlarger extends GenshinEffect {
    /**
     * Package-private, so only classes in this package, such as GenshinEffects, can build it.
     */
    Enlarger() {
        super(class_4081.field_18273, 13888393);
        method_5566(class_5134.field_47760, class_2960.method_60655("genshincraft", "effect.enlarger"), 4, class_1322.class_1323.field_6328);
        method_5566(class_5134.field_47759, class_2960.method_60655("genshincraft", "effect.enlarger"), 2, class_1322.class_1323.field_6330);
        method_5566(class_5134.field_47758, class_2960.method_60655("genshincraft", "effect.enlarger"), 2, class_1322.class_1323.field_6330);
        method_5566(class_5134.field_23719, class_2960.method_60655("genshincraft", "effect.enlarger"), 0.1, class_1322.class_1323.field_6328);
        method_5566(class_5134.field_23721, class_2960.method_60655("genshincraft", "effect.enlarger"), 3, class_1322.class_1323.field_6331);
        method_5566(class_5134.field_23722, class_2960.method_60655("genshincraft", "effect.enlarger"), 4, class_1322.class_1323.field_6328);
        method_5566(class_5134.field_23728, class_2960.method_60655("genshincraft", "effect.enlarger"), 3, class_1322.class_1323.field_6331);
        method_5566(class_5134.field_49079, class_2960.method_60655("genshincraft", "effect.enlarger"), 4, class_1322.class_1323.field_6331);
    }
}
