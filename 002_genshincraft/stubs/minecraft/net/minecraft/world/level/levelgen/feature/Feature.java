// Stand-in for Minecraft's Feature: only the members this project calls, and the game's features
// its data files name (trees, flower and random patches, single blocks).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

/**
 * Base of every feature: each instance builds at construction the codec for the "config" field of
 * a configured feature pointing back to itself. The four static features are created and
 * registered under default-namespace ids when the class initialises, and
 * ConfiguredFeature.DIRECT_CODEC dispatches on the registered feature to reach that codec. Placing
 * goes from the configuration-taking place, which wraps its arguments in a FeaturePlaceContext
 * with an empty top feature, to the abstract context-taking place each subclass implements.
 */
public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = register("tree", new TreeFeature(TreeConfiguration.CODEC));
    /**
     * FLOWER and RANDOM_PATCH are separate instances of the same class, so each is its own
     * registry entry with the same placement.
     */
    public static final Feature<RandomPatchConfiguration> FLOWER = register("flower", new RandomPatchFeature(RandomPatchConfiguration.CODEC));
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = register("random_patch", new RandomPatchFeature(RandomPatchConfiguration.CODEC));
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = register("simple_block", new SimpleBlockFeature(SimpleBlockConfiguration.CODEC));
    // Reads and writes the "config" of a configured feature of this feature.
    private final MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

    public Feature(Codec<FC> codec) {
        // The lambda captures this, so every decoded configuration is tied to the feature being
        // read; writing keeps only the config.
        this.configuredCodec = codec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::config);
    }

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String key, F value) {
        // Returns the value it registered, so each static field holds the registered feature
        // itself.
        return Registry.register(BuiltInRegistries.FEATURE, ResourceLocation.withDefaultNamespace(key), value);
    }

    public MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() {
        return this.configuredCodec;
    }

    public boolean place(FC config, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        return this.place(new FeaturePlaceContext<>(Optional.empty(), level, chunkGenerator, random, origin, config));
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
