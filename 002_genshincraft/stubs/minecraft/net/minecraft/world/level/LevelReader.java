// Stand-in for Minecraft's LevelReader: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends CollisionGetter {
    boolean isClientSide();

    DimensionType dimensionType();

    RegistryAccess registryAccess();

    default boolean isEmptyBlock(BlockPos pos) {
        return this.getBlockState(pos).isAir();
    }

    /** One above the highest block of the column that the heightmap counts (the game keeps heightmaps per chunk). */
    default int getHeight(Heightmap.Types heightmapType, int x, int z) {
        // Scans from the top down, so the first block the heightmap counts is the highest; an
        // empty column returns the minimum build height.
        for (int y = this.getMaxBuildHeight() - 1; y >= this.getMinBuildHeight(); y--) {
            if (heightmapType.isOpaque().test(this.getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return this.getMinBuildHeight();
    }

    /**
     * Both bounds come from the dimension type, so getMaxBuildHeight is minY plus height.
     */
    @Override
    default int getMinBuildHeight() {
        return this.dimensionType().minY();
    }

    @Override
    default int getHeight() {
        return this.dimensionType().height();
    }
}
