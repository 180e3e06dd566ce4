// Stand-in for Minecraft's FeatureConfiguration: only the members this project calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.stream.Stream;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Every feature's configuration implements this. Feature's type parameter is bound to it.
 */
public interface FeatureConfiguration {
    /** The configured features this configuration places in turn (none for most). */
    default Stream<ConfiguredFeature<?, ?>> getFeatures() {
        return Stream.empty();
    }
}
