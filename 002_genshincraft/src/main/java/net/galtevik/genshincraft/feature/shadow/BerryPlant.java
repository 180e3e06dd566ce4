/*
 * Builds the default state of GenshinBlocks.berry_plant with its COUNT property set to 3, tests it
 * with method_26184 against the level at the context's method_33655 position, and only on success
 * passes it to method_8652 with flag 2 and returns true; otherwise nothing is written and false is
 * returned.
 */
package net.galtevik.genshincraft.feature.shadow;

import com.mojang.serialization.Codec;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5821;

public class BerryPlant extends class_3031<class_3111> {
    public BerryPlant(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2680 state = GenshinBlocks.berry_plant.method_9564().method_11657(net.galtevik.genshincraft.block.shadow.BerryPlant.COUNT, 3);
        if (state.method_26184(level, context.method_33655())){
            level.method_8652(context.method_33655(), state, 2);
            return true;
        }
        return false;
    }
}
