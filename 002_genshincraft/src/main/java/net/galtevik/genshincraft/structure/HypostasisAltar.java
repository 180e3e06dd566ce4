/*
 * Generates a hypostasis altar and spawns an ElectroHypostasis on it. findGenerationPoint always
 * returns a stub anchored at the chunk's world corner. The stub's builder reads the template,
 * probes the four corner columns of its footprint, and adds one HypostasisAltarPiece at the chosen
 * height. afterPlace then runs for each placed chunk and spawns the mob only where the spawn spot
 * lies inside that chunk's box.
 */
package net.galtevik.genshincraft.structure;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

import org.jetbrains.annotations.NotNull;

public class HypostasisAltar extends Structure {

    /**
     * simpleCodec reads only the shared StructureSettings, so this structure has no extra
     * configurable fields.
     */
    static final MapCodec<HypostasisAltar> CODEC = simpleCodec(HypostasisAltar::new);

    private HypostasisAltar(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected @NotNull Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // The result is never empty, so this method never rejects a location; it only decides the
        // height.
        return Optional.of(new GenerationStub(context.chunkPos().getWorldPosition(), builder -> {
            var id = ResourceLocation.fromNamespaceAndPath("genshincraft", "hypostasis_altar");
            var structure = context.structureTemplateManager().getOrCreate(id);
            var offset = new BlockPos(structure.getSize().getX() / 2, 0, structure.getSize().getZ() / 2);
            var pos = context.chunkPos().getWorldPosition();
            // With no rotation or mirror, the box starts at the chunk corner and spans the
            // template size. For example, chunk (2, 3) gives corner (32, 0, 48), and a 9-wide
            // template covers x 32 to 40.
            var box = structure.getBoundingBox(pos, Rotation.NONE, offset, Mirror.NONE);
            var center = box.getCenter();
            // The starting height is the worldgen surface at the box center, taken from the
            // generator before any blocks exist.
            var y = context.chunkGenerator().getBaseHeight(center.getX(), center.getZ(), Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState());
            // Each corner's column is sampled from the generator. The 0 used for y here is
            // ignored, since only x and z are read.
            var columns = ImmutableList.of(
                    new BlockPos(box.minX(), 0, box.minZ()),
                    new BlockPos(box.maxX(), 0, box.minZ()),
                    new BlockPos(box.minX(), 0, box.maxZ()),
                    new BlockPos(box.maxX(), 0, box.maxZ()))
                    .stream()
                    .map(p -> context.chunkGenerator().getBaseColumn(p.getX(), p.getZ(), context.heightAccessor(), context.randomState()))
                    .toList();
            // The search stops 24 blocks above the minimum build height. If no level qualifies, y
            // keeps the center surface height.
            var min = context.heightAccessor().getMinBuildHeight() + 24;
            // Lower the altar to the first height where three of the four corners stand on solid ground
            index:
            for (int i = y; i > min; i--) {
                // The count restarts at each level. Three of four is enough, so one corner may
                // hang over a drop: solid, solid, air, solid at y 70 reaches three on the last
                // column.
                int count = 0;
                for (var column : columns) {
                    var state = column.getBlock(i);
                    // The WORLD_SURFACE_WG predicate accepts any non-air state, so liquids also
                    // count as ground.
                    if (Heightmap.Types.WORLD_SURFACE_WG.isOpaque().test(state)) {
                        if (++count == 3) {
                            y = i;
                            // The labelled break leaves both loops at once, keeping the highest
                            // level that qualifies.
                            break index;
                        }
                    }
                }
            }
            // The template is placed from the chunk corner at the found y, the same x and z used
            // to build the probed box.
            builder.addPiece(new HypostasisAltarPiece(context.structureTemplateManager(), id, new BlockPos(pos.getX(), y, pos.getZ())));
        }));
    }

    @Override
    public void afterPlace(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox sbb, ChunkPos chunkpos, PiecesContainer piecesContainer) {
        // sbb covers only the chunk being placed, so the isInside check keeps the spawn to the
        // chunk that holds the spot.
        var box = piecesContainer.calculateBoundingBox();
        var center = box.getCenter();
        // The spot is the center column one block above the lowest y of the pieces, so a box
        // spanning y 64 to 72 gives y 65.
        var pos = new BlockPos(center.getX(), box.minY() + 1, center.getZ());
        if (sbb.isInside(pos)) {
            level.addFreshEntity(new ElectroHypostasis(level.getLevel(), pos));
        }
    }

    @Override
    public @NotNull StructureType<?> type() {
        // Points at the type registered in GenshinStructures, whose codec is CODEC above.
        return GenshinStructures.hypostasis_altar;
    }
}
