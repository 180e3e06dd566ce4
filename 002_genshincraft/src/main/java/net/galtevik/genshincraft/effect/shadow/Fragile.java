/*
 * Gives an effect that lowers GenshinAttributes.DEFENSE through one class_1322 of -0.3 with
 * operation field_6331, keyed by the static id genshincraft:effect.fragile. method_5555 clears the
 * id and re-adds the entry, method_55650 reports the same pair, and method_5562 clears it. The
 * amplifier is never read. It uses category field_18272, where Entanglement and Enlarger use
 * field_18273.
 */
package net.galtevik.genshincraft.effect.shadow;

import java.util.function.BiConsumer;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_6880;

public class Fragile extends GenshinEffect {
    private final static class_2960 id = class_2960.method_60655("genshincraft", "effect.fragile");
    Fragile() {
        super(class_4081.field_18272, 9224189);
    }

    @Override
    public void method_5555(class_5131 attributes, int amplifier) {
        class_1324 instance = attributes.method_45329(GenshinAttributes.DEFENSE);
        if (instance != null) {
            instance.method_6200(id);
            instance.method_26837(new class_1322(id, -0.3, class_1322.class_1323.field_6331));
        }
    }

    @Override
    public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        // Kept equal to the entry built in method_5555.
        consumer.accept(GenshinAttributes.DEFENSE, new class_1322(id, -0.3, class_1322.class_1323.field_6331));
    }

    @Override
    public void method_5562(class_5131 attributes) {
        class_1324 instance = attributes.method_45329(GenshinAttributes.DEFENSE);
        if (instance != null) {
            instance.method_6200(id);
        }
    }
}
