// Stand-in for NeoForge's BiomeGenerationSettingsBuilder: only the members this project calls.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Starts a generation-settings builder that already holds everything the given settings have, so
 * modifiers can add to the copy without touching the original.
 */
public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.PlainBuilder {
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings orig) {
        for (GenerationStep.Carving step : GenerationStep.Carving.values())
            orig.getCarvers(step).forEach(carver -> addCarver(step, carver));
        // Features are re-added by step index, so step i of the copy holds step i's features in
        // their original order. Carvers, copied above, are grouped per carving step in the same
        // way.
        List<HolderSet<PlacedFeature>> features = orig.features();
        for (int step = 0; step < features.size(); step++)
            for (Holder<PlacedFeature> feature : features.get(step))
                addFeature(step, feature);
    }
}
