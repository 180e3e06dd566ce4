/*
 * Starting from the context's method_33655 position, moves a mutable position up through air to
 * the first solid block, then up to the first air or water spot, writes a class_2246.field_10034
 * state there through class_3443.method_14916, and, if the block entity found there is a
 * class_2595, gives it the treasure_chest key with a random long and returns true.
 */
package net.galtevik.genshincraft.feature.shadow;

import com.mojang.serialization.Codec;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3443;
import net.minecraft.class_3612;
import net.minecraft.class_52;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5821;
import net.minecraft.class_7924;

public class Treasure extends class_3031<class_3111> {
    private static final class_5321<class_52> lootTable = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("genshincraft", "treasure_chest"));

    public Treasure(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338.class_2339 pos = new class_2338.class_2339().method_10101(context.method_33655());
        // climb through air until a solid block is found, giving up after a limited height
        int i = 0;
        while (level.method_22347(pos)) {
            pos.method_10098(class_2350.field_11036);
            // Because the check follows the move, i reaches 128 only after 128 empty positions;
            // one more empty position, at origin+128, ends the search with false.
            if (i == 128) return false;
            i++;
        }

        // then climb to the first air or water position above it
        while (!level.method_22347(pos) && !level.method_35237(pos, s -> s.method_39360(class_3612.field_15910))) {
            pos.method_10098(class_2350.field_11036);
        }
        level.method_8652(pos, class_3443.method_14916(level, pos, class_2246.field_10034.method_9564()), 2);

        if (level.method_8321(pos) instanceof class_2595 chestBlockEntity) {
            chestBlockEntity.method_54867(lootTable, context.method_33654().method_43055());
            return true;
        }
        return false;
    }
}
