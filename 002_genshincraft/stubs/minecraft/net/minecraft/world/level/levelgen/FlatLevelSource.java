// Stand-in for Minecraft's FlatLevelSource: the superflat world's generator. Its layers are the
// game's default superflat ones (the level stand-in keeps the same ground): bedrock, two of dirt,
// grass, from the bottom of the world.
package net.minecraft.world.level.levelgen;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class FlatLevelSource extends ChunkGenerator {
    /**
     * Layer i sits at minBuildHeight + i, listed from the bottom up.
     */
    private final List<BlockState> layers = List.of(Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState());

    public FlatLevelSource(BiomeSource biomeSource) {
        super(biomeSource);
    }

    /** One above the highest layer the heightmap counts. */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Scans from the top layer down, so the first layer that counts is the highest. Both
        // heightmap types stop at grass, giving min + 4.
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            if (type.isOpaque().test(this.layers.get(i))) {
                return level.getMinBuildHeight() + i + 1;
            }
        }
        // If no layer counts, the surface is the world bottom.
        return level.getMinBuildHeight();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor height, RandomState random) {
        // Index 0 is minBuildHeight. The world must be at least as tall as the layer count, or the
        // copy below overruns the array.
        BlockState[] column = new BlockState[height.getHeight()];
        Arrays.fill(column, Blocks.AIR.defaultBlockState());
        for (int i = 0; i < this.layers.size(); i++) {
            column[i] = this.layers.get(i);
        }
        return new NoiseColumn(height.getMinBuildHeight(), column);
    }
}
