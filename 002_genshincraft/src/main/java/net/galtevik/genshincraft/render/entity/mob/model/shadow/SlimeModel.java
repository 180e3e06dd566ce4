/*
 * Holds the body shape shared by the slime models in this package. createBody adds one child named
 * "bb_main" to the part it receives, posed at (0, 24, 0). Callers then look the part up by that
 * name, either to keep it or to hang extra cubes under it, so the name ties this class to them.
 * The class is package-private, so only this package can reach it.
 */
package net.galtevik.genshincraft.render.entity.mob.model.shadow;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5610;

class SlimeModel {

    /**
     * Returns nothing, so callers must fetch the new part back by name.
     */
    static void createBody(class_5610 partDefinition) {
        // All 26 boxes belong to bb_main. The first 14 trace an outline stretched along z from -4
        // to 4. It runs from a floor at y -1, outward to side walls at x -7 and 6 spanning y -7 to
        // -3, then inward to a 6-wide top at y -11. The next six boxes close the face at z -5: an
        // 8×8 plate plus columns and a strip matching the outline. The last six close the face at
        // z 4.
        partDefinition.method_32117("bb_main", class_5606.method_32108()
                        .method_32101(0, 55).method_32098(-4.0F, -1.0F, -4.0F, 8.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(4.0F, -2.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(5.0F, -3.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(-5.0F, -2.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(-6.0F, -3.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(46, 0).method_32098(-7.0F, -7.0F, -4.0F, 1.0F, 4.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(46, 0).method_32096().method_32098(6.0F, -7.0F, -4.0F, 1.0F, 4.0F, 8.0F, new class_5605(0.0F)).method_32106(false)
                        .method_32101(46, 0).method_32096().method_32098(-6.0F, -8.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F)).method_32106(false)
                        .method_32101(46, 0).method_32096().method_32098(-5.0F, -9.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F)).method_32106(false)
                        .method_32101(46, 0).method_32096().method_32098(-4.0F, -10.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F)).method_32106(false)
                        .method_32101(46, 0).method_32098(5.0F, -8.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(46, 0).method_32098(4.0F, -9.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(46, 0).method_32098(3.0F, -10.0F, -4.0F, 1.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(36, 0).method_32098(-3.0F, -11.0F, -4.0F, 6.0F, 1.0F, 8.0F, new class_5605(0.0F))
                        .method_32101(0, 0).method_32098(-4.0F, -9.0F, -5.0F, 8.0F, 8.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(60, 57).method_32098(-5.0F, -8.0F, -5.0F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(60, 59).method_32098(-6.0F, -7.0F, -5.0F, 1.0F, 4.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(60, 57).method_32098(4.0F, -8.0F, -5.0F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(60, 59).method_32098(5.0F, -7.0F, -5.0F, 1.0F, 4.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(12, 57).method_32098(-3.0F, -10.0F, -5.0F, 6.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 59).method_32098(5.0F, -7.0F, 4.0F, 1.0F, 4.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 57).method_32098(4.0F, -8.0F, 4.0F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(9, 56).method_32098(-3.0F, -10.0F, 4.0F, 6.0F, 1.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 55).method_32098(-4.0F, -9.0F, 4.0F, 8.0F, 8.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 57).method_32098(-5.0F, -8.0F, 4.0F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F))
                        .method_32101(0, 59).method_32098(-6.0F, -7.0F, 4.0F, 1.0F, 4.0F, 1.0F, new class_5605(0.0F)),
                class_5603.method_32090(0.0F, 24.0F, 0.0F));
    }
}
