// Stand-in for Fabric API's BiomeModifications: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private BiomeModifications() {
    }

    /**
     * The placed feature's key location serves as the modification id; each call creates one
     * modification in the ADDITIONS phase.
     */
    public static void addFeature(Predicate<BiomeSelectionContext> biomeSelector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureRegistryKey) {
        create(placedFeatureRegistryKey.location()).add(ModificationPhase.ADDITIONS, biomeSelector,
                context -> context.getGenerationSettings().addFeature(step, placedFeatureRegistryKey));
    }

    /**
     * The id is the entity type's registry key; weight and group sizes go into the SpawnerData
     * unchanged, so weight 10 with sizes 1 and 3 spawns groups of one to three with weight 10.
     */
    public static void addSpawn(Predicate<BiomeSelectionContext> biomeSelector, MobCategory spawnGroup, EntityType<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        create(BuiltInRegistries.ENTITY_TYPE.getKey(entityType)).add(ModificationPhase.ADDITIONS, biomeSelector,
                context -> context.getSpawnSettings().addSpawn(spawnGroup, new MobSpawnSettings.SpawnerData(entityType, weight, minGroupSize, maxGroupSize)));
    }

    /**
     * Makes a new BiomeModification on every call, so asking twice with the same id gives two
     * separate objects, each adding its own modifiers.
     */
    public static BiomeModification create(ResourceLocation id) {
        return new BiomeModification(id);
    }
}
