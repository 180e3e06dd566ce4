// Stand-in for Fabric API's BiomeModificationContext: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * The object that the modifiers passed to BiomeModification.add receive, and through which they
 * change a biome.
 */
public interface BiomeModificationContext {
    GenerationSettingsContext getGenerationSettings();

    SpawnSettingsContext getSpawnSettings();

    interface GenerationSettingsContext {
        /**
         * Adds the placed feature with this key at the given generation step.
         */
        void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey);
    }

    interface SpawnSettingsContext {
        /**
         * Adds one spawner entry under the given mob category.
         */
        void addSpawn(MobCategory spawnGroup, MobSpawnSettings.SpawnerData spawnEntry);
    }
}
