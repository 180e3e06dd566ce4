// Stand-in for Minecraft's TreeFeature: a tree grows from dirt where its trunk has room; the ground
// under it becomes the dirt provider's block, then the trunk and the crown are placed.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        TreeConfiguration config = context.config();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        BlockPos below = origin.below();
        // The block under the origin must be in the dirt tag before anything is drawn or checked.
        if (!level.getBlockState(below).is(BlockTags.DIRT)) {
            return false;
        }
        int height = config.trunkPlacer().getTreeHeight(random);
        // Checks height + 1 positions, from the origin up to height blocks above it inclusive.
        for (int y = 0; y <= height; y++) {
            if (!validTreePos(level.getBlockState(origin.above(y)))) {
                return false;
            }
        }
        // Changes start only after every check has passed, so a refused tree leaves the world
        // untouched. Flag 19 is 1 + 2 + 16.
        level.setBlock(below, config.dirtProvider().getState(random, below), 19);
        BlockPos top = config.trunkPlacer().placeTrunk(level, random, height, origin, config.trunkProvider());
        // The crown is centred on the position the trunk placer returns.
        config.foliagePlacer().createFoliage(level, random, config.foliageProvider(), top);
        return true;
    }

    // A tree may grow through air and leaves.
    private static boolean validTreePos(BlockState state) {
        return state.isAir() || state.getBlock() instanceof LeavesBlock;
    }
}
