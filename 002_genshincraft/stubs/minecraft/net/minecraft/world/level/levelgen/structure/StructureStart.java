// Stand-in for Minecraft's StructureStart: a structure's pieces, started in a chunk; placing it in a
// chunk places the pieces inside the chunk's box, then the structure's after-place step.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

import org.jetbrains.annotations.Nullable;

/**
 * Pairs a structure with its built pieces. The pieces decide whether the start is valid and how
 * far it reaches.
 */
public final class StructureStart {
    /**
     * The shared start meaning "no structure here": a null structure and no pieces, so isValid is
     * false.
     */
    public static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of()));
    @Nullable
    private final Structure structure;
    private final PiecesContainer pieceContainer;

    public StructureStart(@Nullable Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
        this.structure = structure;
        this.pieceContainer = pieceContainer;
    }

    /**
     * Validity means only that at least one piece exists.
     */
    public boolean isValid() {
        return !this.pieceContainer.pieces().isEmpty();
    }

    public BoundingBox getBoundingBox() {
        // Recomputed from the pieces on every call rather than stored.
        return this.pieceContainer.calculateBoundingBox();
    }

    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos) {
        // Returning early for an empty piece list also keeps INVALID_START, whose structure is
        // null, from reaching afterPlace below.
        if (this.pieceContainer.pieces().isEmpty()) {
            return;
        }
        StructurePiece first = this.pieceContainer.pieces().getFirst();
        BoundingBox firstBox = first.getBoundingBox();
        // Every piece gets the same pivot: the first piece's center x and z at its lowest y. For a
        // first box with x 0..15, y 60..70 and z 0..15, the pivot is (8, 60, 8).
        BlockPos pivot = new BlockPos(firstBox.getCenter().getX(), firstBox.minY(), firstBox.getCenter().getZ());
        for (StructurePiece piece : this.pieceContainer.pieces()) {
            // Only pieces whose box touches the chunk's box are processed, and each one is handed
            // that box to place its part. A piece spanning four chunks is processed once per
            // chunk.
            if (piece.getBoundingBox().intersects(box)) {
                piece.postProcess(level, structureManager, generator, random, box, chunkPos, pivot);
            }
        }
        // afterPlace runs once for each call that has pieces, even when none of them intersected
        // the box.
        this.structure.afterPlace(level, structureManager, generator, random, box, chunkPos, this.pieceContainer);
    }
}
