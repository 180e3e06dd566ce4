/*
 * Gives an effect that attaches one class_1322 to each of two class_5134 fields: field_23719 at
 * -0.5 and field_23718 at negative infinity, both with operation field_6331 and both under the
 * single static id. method_5555 clears the id and then adds the entries, method_55650 reports the
 * same pairs to a consumer, and method_5562 clears them by id. The amplifier is never read, so
 * every level gives the same values.
 */
package net.galtevik.genshincraft.effect.shadow;

import java.util.function.BiConsumer;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class Entanglement extends GenshinEffect {
    private final static class_2960 id = class_2960.method_60655("genshincraft", "effect.entanglement");
    Entanglement() {
        super(class_4081.field_18273, 11381238);
    }

    @Override
    public void method_5555(class_5131 attributes, int amplifier) {
        class_1324 instance1 = attributes.method_45329(class_5134.field_23719);
        if (instance1 != null) {
            // The id is cleared before the add, which is the same step method_5562 performs on its
            // own. The null check skips both steps when method_45329 has no instance for this
            // field.
            instance1.method_6200(id);
            instance1.method_26837(new class_1322(id, -0.5, class_1322.class_1323.field_6331));
        }
        class_1324 instance2 = attributes.method_45329(class_5134.field_23718);
        if (instance2 != null) {
            instance2.method_6200(id);
            instance2.method_26837(new class_1322(id, Double.NEGATIVE_INFINITY, class_1322.class_1323.field_6331));
        }
    }

    @Override
    public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        // These pairs must match the ones built in method_5555, since both describe the same
        // entries.
        consumer.accept(class_5134.field_23719, new class_1322(id, -0.5, class_1322.class_1323.field_6331));
        consumer.accept(class_5134.field_23718, new class_1322(id, Double.NEGATIVE_INFINITY, class_1322.class_1323.field_6331));
    }

    @Override
    public void method_5562(class_5131 attributes) {
        class_1324 instance1 = attributes.method_45329(class_5134.field_23719);
        if (instance1 != null) {
            instance1.method_6200(id);
        }
        class_1324 instance2 = attributes.method_45329(class_5134.field_23718);
        if (instance2 != null) {
            instance2.method_6200(id);
        }
    }
}
