// Stand-in for NeoForge's MobSpawnSettingsBuilder: only the members this project calls.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings orig) {
        // Copies the spawners and the creature probability; per-type spawn costs are not copied.
        for (MobCategory category : MobCategory.values())
            for (MobSpawnSettings.SpawnerData spawner : orig.getMobs(category).unwrap())
                addSpawn(category, spawner);
        // Without this the builder would keep its own creature probability instead of the biome's.
        creatureGenerationProbability(orig.getCreatureProbability());
    }
}
