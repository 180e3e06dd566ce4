// Stand-in for Minecraft's StraightTrunkPlacer: a single column of trunk blocks.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Sets height trunk blocks straight up from the origin, one block per y step, and returns the
 * block above the top as the crown's position.
 */
public class StraightTrunkPlacer extends TrunkPlacer {
    /**
     * The three height fields are passed to the constructor in the order base_height,
     * height_rand_a, height_rand_b, so the constructor's parameter order must match.
     */
    public static final MapCodec<StraightTrunkPlacer> CODEC = trunkPlacerParts(StraightTrunkPlacer::new);

    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    public BlockPos placeTrunk(WorldGenLevel level, RandomSource random, int height, BlockPos origin, BlockStateProvider trunkProvider) {
        // For height 5 and an origin at y 64, blocks go at y 64 to 68 and the returned position is
        // at y 69. A height of 0 or less sets no blocks and returns the origin.
        for (int y = 0; y < height; y++) {
            BlockPos pos = origin.above(y);
            level.setBlock(pos, trunkProvider.getState(random, pos), 19);
        }
        return origin.above(height);
    }

    @Override
    protected MapCodec<? extends TrunkPlacer> codec() {
        return CODEC;
    }
}
