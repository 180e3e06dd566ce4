// Stand-in for Fabric API's BiomeSelectionContext: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

public interface BiomeSelectionContext {
    Biome getBiome();

    /**
     * True when the biome can generate in the given dimension.
     */
    boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey);
}
