// Stand-in for Minecraft's BiomeGenerationSettings: only the members this project calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    private final Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers;
    private final List<HolderSet<PlacedFeature>> features;

    BiomeGenerationSettings(Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers(GenerationStep.Carving step) {
        HolderSet<ConfiguredWorldCarver<?>> set = this.carvers.get(step);
        return set != null ? set : List.of();
    }

    // The real list holds the configured flower patches among the features; the stand-in registers
    // no vanilla features, so it has none to find.
    public List<ConfiguredFeature<?, ?>> getFlowerFeatures() {
        return List.of();
    }

    public List<HolderSet<PlacedFeature>> features() {
        return this.features;
    }

    public static class PlainBuilder {
        private final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers = new EnumMap<>(GenerationStep.Carving.class);
        private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public BiomeGenerationSettings.PlainBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            return this.addFeature(step.ordinal(), feature);
        }

        public BiomeGenerationSettings.PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            while (this.features.size() <= step) {
                this.features.add(new ArrayList<>());
            }
            this.features.get(step).add(feature);
            return this;
        }

        public BiomeGenerationSettings.PlainBuilder addCarver(GenerationStep.Carving step, Holder<ConfiguredWorldCarver<?>> carver) {
            this.carvers.computeIfAbsent(step, key -> new ArrayList<>()).add(carver);
            return this;
        }

        public BiomeGenerationSettings build() {
            Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carverSets = new EnumMap<>(GenerationStep.Carving.class);
            this.carvers.forEach((step, list) -> carverSets.put(step, HolderSet.direct(list)));
            List<HolderSet<PlacedFeature>> featureSets = new ArrayList<>();
            for (List<Holder<PlacedFeature>> list : this.features) {
                featureSets.add(HolderSet.direct(list));
            }
            return new BiomeGenerationSettings(carverSets, featureSets);
        }
    }
}
