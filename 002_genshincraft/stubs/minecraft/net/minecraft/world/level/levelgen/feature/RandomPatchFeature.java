// Stand-in for Minecraft's RandomPatchFeature: tries its placed feature at random spots within the
// spreads around the origin; placed if it was placed anywhere.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

/**
 * Places a patch by counting how many of the configured tries manage to place the configured
 * placed feature.
 */
public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
    public RandomPatchFeature(Codec<RandomPatchConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<RandomPatchConfiguration> context) {
        RandomPatchConfiguration config = context.config();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        int placed = 0;
        // Each offset is the difference of two draws from 0..spread, so it spans -spread..spread
        // and leans toward zero; e.g. xz_spread 7 gives 0..7 minus 0..7, from -7 to 7 with 0 most
        // likely.
        int xz = config.xzSpread() + 1;
        int y = config.ySpread() + 1;
        // With zero or negative tries the loop never runs and place returns false.
        for (int i = 0; i < config.tries(); i++) {
            BlockPos pos = origin.offset(random.nextInt(xz) - random.nextInt(xz), random.nextInt(y) - random.nextInt(y), random.nextInt(xz) - random.nextInt(xz));
            // The nested placement gets the same random source, so its draws interleave with the
            // position draws.
            if (config.feature().value().place(context.level(), context.chunkGenerator(), random, pos)) {
                placed++;
            }
        }
        return placed > 0;
    }
}
