/*
 * Places the hypostasis altar template as one structure piece, either built fresh at a position or
 * rebuilt from saved NBT, with both paths using the same placement settings.
 */
package net.galtevik.genshincraft.structure.shadow;

import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3470;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3793;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_9822;

public class HypostasisAltarPiece extends class_3470 {

    /**
     * Depth 0; the template id also serves as its name string.
     */
    HypostasisAltarPiece(class_3485 structureTemplateManager, class_2960 location, class_2338 blockPos) {
        super(GenshinPieces.hypostasis_altar, 0, structureTemplateManager, location, location.toString(), makeSettings(), blockPos);
    }

    /**
     * Settings are rebuilt by makeSettings rather than read from NBT, so loaded pieces use
     * whatever it returns at load time.
     */
    HypostasisAltarPiece(class_3485 structureTemplateManager, class_2487 nbt) {
        super(GenshinPieces.hypostasis_altar, nbt, structureTemplateManager, resourceLocation -> makeSettings());
    }

    private static class_3492 makeSettings() {
        return new class_3492().method_15125(class_2415.field_11302).method_16184(class_3793.field_16718).method_61020(class_9822.field_52237);
    }

    @Override
    protected void method_15026(String data, class_2338 pos, class_5425 level, class_5819 random, class_3341 box) {

    }
}
