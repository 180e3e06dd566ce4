// Stand-in for Minecraft's SimpleBlockConfiguration: the block a simple_block feature places.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Wraps the provider a simple_block feature asks for the state to set, read from the required
 * "to_place" field as any provider kind BlockStateProvider.CODEC knows.
 */
public record SimpleBlockConfiguration(BlockStateProvider toPlace) implements FeatureConfiguration {
    /**
     * No default is given, so data lacking to_place fails to decode.
     */
    public static final Codec<SimpleBlockConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.CODEC.fieldOf("to_place").forGetter(SimpleBlockConfiguration::toPlace)
    ).apply(instance, SimpleBlockConfiguration::new));
}
