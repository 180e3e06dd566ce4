/*
 * Takes the default state of GenshinBlocks.valberry_plant, with no property changed, tests it with
 * method_26184 at the context's method_33655 position and, only if that passes, hands it to
 * method_8652 with flag 2 and returns true; otherwise the level is left untouched and false is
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

public class ValberryPlant extends class_3031<class_3111> {
    public ValberryPlant(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2680 state = GenshinBlocks.valberry_plant.method_9564();
        if (state.method_26184(level, context.method_33655())){
            level.method_8652(context.method_33655(), state, 2);
            return true;
        }
        return false;
    }
}
