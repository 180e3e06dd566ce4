/*
 * Picks a spot for a hypostasis altar and spawns its boss after placement. The generation stub
 * loads the altar template and measures the surface at its box centre. It then scans down for the
 * first height where three of the box's four corner columns pass the surface heightmap's block
 * test, and adds one HypostasisAltarPiece there. Post-placement spawns an ElectroHypostasis just
 * above the pieces' box.
 */
package net.galtevik.genshincraft.structure.shadow;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.galtevik.genshincraft.entity.mob.shadow.ElectroHypostasis;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3341;
import net.minecraft.class_3499;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6624;
import net.minecraft.class_7151;

import org.jetbrains.annotations.NotNull;

public class HypostasisAltar extends class_3195 {
    /**
     * Built from the standard structure settings codec; GenshinStructures registers this codec.
     */
    static final MapCodec<HypostasisAltar> CODEC = class_3195.method_42699(HypostasisAltar::new);

    private HypostasisAltar(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    protected @NotNull Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        return Optional.of(new class_3195.class_7150(context.comp_568().method_8323(), collector -> {
            class_2960 fileId = class_2960.method_60655("genshincraft", "hypostasis_altar");
            class_3499 structureTemplate = context.comp_565().method_15091(fileId);
            // Pivot at half the template's x and z size, rounded down by integer division: a 15 by
            // 15 template gives (7, 0, 7).
            class_2338 structureCenter = new class_2338(structureTemplate.method_15160().method_10263() / 2, 0, structureTemplate.method_15160().method_10260() / 2);
            class_2338 chunkCenter = context.comp_568().method_8323();
            class_3341 box = structureTemplate.method_27267(chunkCenter, class_2470.field_11467, structureCenter, class_2415.field_11302);
            class_2338 startPos = box.method_22874();
            // Surface height at the box centre: where the downward scan starts, and the fallback
            // y.
            int surfaceY = context.comp_562().method_16397(startPos.method_10263(), startPos.method_10260(), class_2902.class_2903.field_13194, context.comp_569(), context.comp_564());
            List<class_4966> columns = ImmutableList.of(
                    new class_2338(box.method_35415(), 0, box.method_35417()),
                    new class_2338(box.method_35418(), 0, box.method_35417()),
                    new class_2338(box.method_35415(), 0, box.method_35420()),
                    new class_2338(box.method_35418(), 0, box.method_35420())
            ).stream().map(pos -> context.comp_562().method_26261(pos.method_10263(), pos.method_10260(), context.comp_569(), context.comp_564())).toList();
            // The scan stays 24 blocks clear of the world bottom: with a bottom of -64, the lowest
            // y tried is -39.
            int minY = context.comp_569().method_31607() + 24;
            for (int y = surfaceY; y > minY; y--) {
                var count = 0;
                for (class_4966 blockView : columns) {
                    class_2680 state = blockView.method_32892(y);
                    // count restarts at each y and rises only on a passing block, so the first y
                    // from the top where three corners pass wins; with surface 70 and that first
                    // happening at 66, the piece sits at 66.
                    if (class_2902.class_2903.field_13194.method_16402().test(state) && ++count == 3) {
                        collector.method_35462(new HypostasisAltarPiece(context.comp_565(), fileId, new class_2338(chunkCenter.method_10263(), y, chunkCenter.method_10260())));
                        return;
                    }
                }
            }
            // No height had three passing corners, so the piece falls back to the surface height.
            collector.method_35462(new HypostasisAltarPiece(context.comp_565(), fileId, new class_2338(chunkCenter.method_10263(), surfaceY, chunkCenter.method_10260())));
        }));
    }

    @Override
    public void method_38694(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_6624 children) {
        var box = children.method_38712();
        class_2338 startPos = box.method_22874();
        class_2338 pos = new class_2338(startPos.method_10263(), box.method_35416() + 1, startPos.method_10260());
        // Post-placement runs for each chunk the structure overlaps; this check lets only the
        // chunk holding pos spawn the boss, so it appears once.
        if (chunkBox.method_14662(pos)) {
            world.method_8649(new ElectroHypostasis(world.method_8410(), pos));
        }
    }

    @Override
    public @NotNull class_7151<?> method_41618() {
        return GenshinStructures.hypostasis_altar;
    }
}
