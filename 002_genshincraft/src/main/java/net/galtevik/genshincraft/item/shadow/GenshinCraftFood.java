/*
 * Food item whose food values are chosen by an int level, and which on method_7861 first calls
 * method_6025 with 30% of method_6063 (e.g. 20 gives 6.0F) before the usual handling.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

import org.jetbrains.annotations.NotNull;

public class GenshinCraftFood extends class_1792 {
    private static final class_4174 High = new class_4174.class_4175().method_19238(6).method_19237(0.6F)
            .method_19242();
    private static final class_4174 Normal = new class_4174.class_4175().method_19238(3).method_19237(0.3F)
            .method_19242();
    private static final class_4174 Low = new class_4174.class_4175().method_19238(2).method_19237(0.1F)
            .method_19242();

    /**
     * Level 2 picks Low (2, 0.1F) and 1 picks Normal (3, 0.3F); every other value, including 0 or
     * a negative, falls through to High (6, 0.6F).
     */
    public GenshinCraftFood(int level) {
        super(new class_1792.class_1793().method_7889(5)
                .method_19265(level == 2 ? Low : level == 1 ? Normal : High));
    }

    @Override
    public @NotNull class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 entity) {
        entity.method_6025(entity.method_6063() * 0.3F);
        return super.method_7861(stack, world, entity);
    }
}
