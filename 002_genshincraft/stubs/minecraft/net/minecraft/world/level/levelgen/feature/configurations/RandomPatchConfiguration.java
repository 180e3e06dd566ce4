// Stand-in for Minecraft's RandomPatchConfiguration: a placed feature tried at random spots around
// the origin.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds how many tries a random patch makes, how far each try may stray horizontally and
 * vertically, and the placed feature to place at each spot.
 */
public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, Holder<PlacedFeature> feature) implements FeatureConfiguration {
    /**
     * Omitted fields default to 128 tries, xz_spread 7 and y_spread 3; feature has no default and
     * must be present.
     */
    public static final Codec<RandomPatchConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("tries", 128).forGetter(RandomPatchConfiguration::tries),
            Codec.INT.optionalFieldOf("xz_spread", 7).forGetter(RandomPatchConfiguration::xzSpread),
            Codec.INT.optionalFieldOf("y_spread", 3).forGetter(RandomPatchConfiguration::ySpread),
            PlacedFeature.CODEC.fieldOf("feature").forGetter(RandomPatchConfiguration::feature)
    ).apply(instance, RandomPatchConfiguration::new));

    @Override
    public Stream<ConfiguredFeature<?, ?>> getFeatures() {
        // Passes through to the placed feature, so ConfiguredFeature.getFeatures on a patch lists
        // the patch and then whatever its placed feature lists.
        return this.feature.value().getFeatures();
    }
}
