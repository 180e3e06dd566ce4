// Stand-in for Minecraft's TreeConfiguration: what a tree is made of and how it is shaped (the
// fields the stand-in's trees use; sizes, decorators and vines are not read).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/**
 * The dirt provider sets the block under the trunk, and the foliage provider sets the leaves.
 */
public record TreeConfiguration(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider, FoliagePlacer foliagePlacer, BlockStateProvider dirtProvider) implements FeatureConfiguration {
    /**
     * All five fields are required. Other keys in the data are ignored.
     */
    public static final Codec<TreeConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.CODEC.fieldOf("trunk_provider").forGetter(TreeConfiguration::trunkProvider),
            TrunkPlacer.CODEC.fieldOf("trunk_placer").forGetter(TreeConfiguration::trunkPlacer),
            BlockStateProvider.CODEC.fieldOf("foliage_provider").forGetter(TreeConfiguration::foliageProvider),
            FoliagePlacer.CODEC.fieldOf("foliage_placer").forGetter(TreeConfiguration::foliagePlacer),
            BlockStateProvider.CODEC.fieldOf("dirt_provider").forGetter(TreeConfiguration::dirtProvider)
    ).apply(instance, TreeConfiguration::new));
}
