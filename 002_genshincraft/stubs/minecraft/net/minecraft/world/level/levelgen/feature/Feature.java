// Stand-in for Minecraft's Feature: only the members this project calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public Feature(Codec<FC> codec) {
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);
}
