/*
 * A plant block whose outline is a small centered box, moved by the offset that method_26226 gives
 * for the position.
 */
package net.galtevik.genshincraft.block.shadow;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.NotNull;

public class PlantBlock extends class_2261 {

    private static final MapCodec<PlantBlock> CODEC = method_54094(PlantBlock::new);
    /**
     * A 6-by-6 footprint (5 to 11 in x and z), 10 high.
     */
    protected static final class_265 SHAPE = class_2248.method_9541(5, 0, 5, 11, 10, 11);

    public PlantBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    @NotNull
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(world, pos);
        // For example, an offset of (0.1, 0, -0.2) moves the box by exactly that much.
        return SHAPE.method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
    }

    @Override
    @NotNull
    protected MapCodec<? extends class_2261> method_53969() {
        return CODEC;
    }
}
