// Stand-in for Minecraft's PlacementUtils: only the members this project calls.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class PlacementUtils {
    /**
     * Keys go in the placed-feature registry under the default namespace, e.g. "trees_water"
     * becomes minecraft:trees_water.
     */
    public static ResourceKey<PlacedFeature> createKey(String key) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.withDefaultNamespace(key));
    }
}
