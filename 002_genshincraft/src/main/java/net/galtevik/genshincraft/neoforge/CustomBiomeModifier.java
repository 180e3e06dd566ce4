/*
 * Adds one placed feature to the surface-structures generation step of each biome this modifier is
 * applied to. The feature is added only in the ADD phase, and calling codec() throws
 * UnsupportedOperationException.
 */
package net.galtevik.genshincraft.neoforge;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

import org.jetbrains.annotations.NotNull;

public record CustomBiomeModifier(Holder<PlacedFeature> feature) implements BiomeModifier {
    @Override
    public void modify(@NotNull Holder<Biome> biome, @NotNull Phase phase, ModifiableBiomeInfo.BiomeInfo.@NotNull Builder builder) {
        // The other phases are ignored, so the feature goes in once per biome rather than once per
        // modification phase.
        if (phase == Phase.ADD) {
            builder.getGenerationSettings().addFeature(GenerationStep.Decoration.SURFACE_STRUCTURES, feature);
        }
    }

    @Override
    public @NotNull MapCodec<? extends BiomeModifier> codec() {
        throw new UnsupportedOperationException();
    }
}
