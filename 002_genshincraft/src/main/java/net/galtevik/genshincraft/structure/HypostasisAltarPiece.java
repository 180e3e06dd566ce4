/*
 * Places the hypostasis altar template as a single structure piece, with no mirror, structure
 * blocks stripped and waterlogging ignored. A second constructor rebuilds a saved piece from NBT.
 * Both constructors take their settings from makeSettings, so a reloaded piece is placed the same
 * way as a newly generated one.
 */
package net.galtevik.genshincraft.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class HypostasisAltarPiece extends TemplateStructurePiece {

    HypostasisAltarPiece(StructureTemplateManager manager, ResourceLocation id, BlockPos pos) {
        // Generation depth is 0. The id's string form serves as the template name stored with the
        // piece.
        super(GenshinPieces.hypostasis_altar, 0, manager, id, id.toString(), makeSettings(), pos);
    }

    HypostasisAltarPiece(StructureTemplateManager manager, CompoundTag nbt) {
        // The settings function receives the stored template id but returns makeSettings() for any
        // id.
        super(GenshinPieces.hypostasis_altar, nbt, manager, id -> makeSettings());
    }

    private static StructurePlaceSettings makeSettings() {
        return new StructurePlaceSettings()
                .setMirror(Mirror.NONE)
                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK)
                .setLiquidSettings(LiquidSettings.IGNORE_WATERLOGGING);
    }

    /**
     * Data markers from the template reach this method and are ignored, so they add nothing to the
     * world.
     */
    protected void handleDataMarker(String s, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box) {
    }
}
