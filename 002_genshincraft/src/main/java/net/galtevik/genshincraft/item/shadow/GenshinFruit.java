/*
 * Fruit food with fixed values (2, 0.3F, plus method_19241) in two forms, a plain item and a
 * BlockWrap built on class_1747 around a given block. Both forms call method_6025 with 80.0F
 * before the usual method_7861 handling.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_4174;

import org.jetbrains.annotations.NotNull;

public class GenshinFruit extends class_1792 {
    public GenshinFruit() {
        super(new class_1792.class_1793()
                .method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F)
                        .method_19241().method_19242()));
    }

    @Override
    public @NotNull class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 entity) {
        entity.method_6025(80.0F);
        return super.method_7861(stack, world, entity);
    }

    /**
     * Builds its own class_4174 with the same values as the outer constructor, so changing one set
     * does not change the other. Its method_7861 override repeats the 80.0F call as well.
     */
    public static class BlockWrap extends class_1747 {
        public BlockWrap(class_2248 block) {
            super(block,
                    new class_1792.class_1793()
                            .method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3F)
                                    .method_19241().method_19242()));
        }

        @Override
        public @NotNull class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 entity) {
            entity.method_6025(80.0F);
            return super.method_7861(stack, world, entity);
        }
    }
}
