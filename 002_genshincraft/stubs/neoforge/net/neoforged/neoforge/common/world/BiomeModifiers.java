// Stand-in for NeoForge's BiomeModifiers: only the members this project calls.
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    private BiomeModifiers() {}

    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features, GenerationStep.Decoration step) implements BiomeModifier {
        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            // Acts only in ADD and only for listed biomes. Calling modify once per phase therefore
            // adds the features once.
            if (phase == Phase.ADD && biomes.contains(biome)) {
                BiomeGenerationSettingsBuilder generationSettings = builder.getGenerationSettings();
                // Each feature goes into the record's one decoration step. Duplicates are not
                // checked, so running ADD twice adds the features twice.
                features.forEach(holder -> generationSettings.addFeature(step, holder));
            }
        }

        // The modifiers are made in code, never read from or written to data: no codec.
        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Each spawner is added under its own entity type's category.
     */
    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        @Override
        public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
            if (phase == Phase.ADD && biomes.contains(biome)) {
                MobSpawnSettingsBuilder spawns = builder.getMobSpawnSettings();
                for (MobSpawnSettings.SpawnerData spawner : spawners)
                    spawns.addSpawn(spawner.type.getCategory(), spawner);
            }
        }

        // The modifiers are made in code, never read from or written to data: no codec.
        @Override
        public MapCodec<? extends BiomeModifier> codec() {
            throw new UnsupportedOperationException();
        }
    }
}
