// Stand-in for Fabric API's BiomeSelectors: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.world.level.dimension.LevelStem;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Selects biomes that can generate in the overworld and no other dimension.
        return context -> context.canGenerateIn(LevelStem.OVERWORLD);
    }
}
