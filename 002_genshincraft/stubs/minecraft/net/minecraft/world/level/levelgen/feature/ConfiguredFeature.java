// Stand-in for Minecraft's ConfiguredFeature: only the members this project calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * F fixes which configuration type FC the feature accepts.
 */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    // Data form: {"type": feature id, "config": the feature's configuration}.
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = BuiltInRegistries.FEATURE.byNameCodec().dispatch(ConfiguredFeature::feature, Feature::configuredCodec);
    // By id in the configured feature registry, or written out in place.
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = RegistryFileCodec.create(Registries.CONFIGURED_FEATURE, DIRECT_CODEC);

    /**
     * Places with this record's own configuration and returns whether the feature reported a
     * placement.
     */
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        return this.feature.place(this.config, level, chunkGenerator, random, origin);
    }

    /** This feature and the ones its configuration places. */
    public Stream<ConfiguredFeature<?, ?>> getFeatures() {
        // This feature comes first, then the features its configuration lists, in that order.
        return Stream.concat(Stream.of(this), this.config.getFeatures());
    }
}
