// Stand-in for Minecraft's StructurePiece: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    /**
     * Protected and not final, so subclasses can assign or replace it.
     */
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Reads "GD" from the tag but leaves the box null. A subclass must assign boundingBox before
     * getBoundingBox is used.
     */
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.getInt("GD"), null);
    }

    /**
     * Returns the field itself, not a copy.
     */
    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    /** Places the piece's part inside the box (a chunk's). */
    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pivot);

    // The real method is protected; the mod calls it from a feature, which needs an access
    // transformer. The real body turns the state to face a solid neighbour; the stand-in's chest
    // (the state the mod passes) has no facing, so the state is returned as given.
    public static BlockState reorient(BlockGetter level, BlockPos pos, BlockState state) {
        return state;
    }
}
