// Stand-in for Minecraft's TemplateStructurePiece: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * A piece backed by a structure template. Its box comes from the template, the place settings and
 * the position; postProcess places the template, then passes DATA-mode structure blocks to
 * handleDataMarker.
 */
public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected StructurePlaceSettings placeSettings;
    protected BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager structureTemplateManager, ResourceLocation location, String templateName, StructurePlaceSettings placeSettings, BlockPos templatePosition) {
        // super must run first, so the box is computed from the template fetched here. The
        // template is then fetched again from the same location for the field.
        super(type, genDepth, structureTemplateManager.getOrCreate(location).getBoundingBox(placeSettings, templatePosition));
        this.templateName = templateName;
        this.templatePosition = templatePosition;
        this.template = structureTemplateManager.getOrCreate(location);
        this.placeSettings = placeSettings;
    }

    /**
     * Rebuilds a piece from saved data. The name stored under "Template" is also parsed as the
     * template's resource location, and the position comes from TPX, TPY and TPZ.
     */
    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager structureTemplateManager, Function<ResourceLocation, StructurePlaceSettings> placeSettingsFactory) {
        // This super call leaves the box null. The box is set at the end, once the template and
        // settings are known.
        super(type, tag);
        this.templateName = tag.getString("Template");
        this.templatePosition = new BlockPos(tag.getInt("TPX"), tag.getInt("TPY"), tag.getInt("TPZ"));
        ResourceLocation location = ResourceLocation.parse(this.templateName);
        this.template = structureTemplateManager.getOrCreate(location);
        // The place settings are not read from the tag; the factory rebuilds them from the
        // template's location.
        this.placeSettings = placeSettingsFactory.apply(location);
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
    }

    /** The template placed at its position, inside the box; then the data markers it holds. */
    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot) {
        // The settings take this chunk's box before placing. The same settings object serves every
        // chunk the piece spans, so each call replaces the box set by the previous one.
        this.placeSettings.setBoundingBox(box);
        // The box is recomputed from the template, the settings (now holding the chunk's box) and
        // the position.
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
        // Data markers are handled only when placeInWorld reports success.
        if (this.template.placeInWorld(level, this.templatePosition, pivot, this.placeSettings, random, 2)) {
            // Collects the template's structure blocks at their positions for this placement,
            // using the same position and settings as the placement.
            for (StructureTemplate.StructureBlockInfo marker : this.template.filterBlocks(this.templatePosition, this.placeSettings, Blocks.STRUCTURE_BLOCK)) {
                // Only structure blocks that have block data in DATA mode count. A block with mode
                // DATA and metadata "loot" leads to handleDataMarker("loot", its position, ...).
                if (marker.nbt() != null && "DATA".equals(marker.nbt().getString("mode"))) {
                    this.handleDataMarker(marker.nbt().getString("metadata"), marker.pos(), level, random, box);
                }
            }
        }
    }

    /**
     * Subclass hook. It receives the marker's metadata string, its position and the chunk's box,
     * so it can change the world at that spot.
     */
    protected abstract void handleDataMarker(String name, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box);
}
