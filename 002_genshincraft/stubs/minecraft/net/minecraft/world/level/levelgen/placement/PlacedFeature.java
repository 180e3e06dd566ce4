// Stand-in for Minecraft's PlacedFeature: only the members this project calls. A configured
// feature and the placement modifiers that choose where it is tried.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    // Data form: {"feature": configured feature, "placement": [modifiers]}.
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::feature),
            PlacementModifier.CODEC.listOf().fieldOf("placement").forGetter(PlacedFeature::placement)
    ).apply(instance, PlacedFeature::new));
    /**
     * Accepts either a registry reference or an inline definition.
     */
    public static final Codec<Holder<PlacedFeature>> CODEC = RegistryFileCodec.create(Registries.PLACED_FEATURE, DIRECT_CODEC);
    // A biome's features, one list per generation step.
    public static final Codec<List<HolderSet<PlacedFeature>>> LIST_OF_LISTS_CODEC = RegistryCodecs.homogeneousList(Registries.PLACED_FEATURE).listOf();

    /** The feature at each position the modifiers lead to; true if it was placed anywhere. */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        PlacementContext context = new PlacementContext(level, generator, Optional.of(this));
        Stream<BlockPos> positions = Stream.of(pos);
        // Modifiers apply in list order, each to every position the previous ones gave. With an
        // empty list the feature is tried once at pos. Example: count 4, then rarity_filter 2,
        // yields 0 to 4 positions.
        for (PlacementModifier modifier : this.placement) {
            positions = positions.flatMap(at -> modifier.getPositions(context, random, at));
        }
        boolean placed = false;
        // toList runs every modifier first, with its random draws and level checks, so filters see
        // the level as it was before this feature placed anything.
        for (BlockPos at : positions.toList()) {
            // |= does not short-circuit, so every position is still tried after an earlier
            // success.
            placed |= this.feature.value().place(level, generator, random, at);
        }
        return placed;
    }

    public Stream<ConfiguredFeature<?, ?>> getFeatures() {
        return this.feature.value().getFeatures();
    }
}
