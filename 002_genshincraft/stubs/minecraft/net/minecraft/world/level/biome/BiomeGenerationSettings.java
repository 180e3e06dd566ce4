// Stand-in for Minecraft's BiomeGenerationSettings: only the members this project calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds a biome's carvers, keyed by carving step, and its placed features as one holder set per
 * decoration step, indexed by the step's ordinal. PlainBuilder gathers both into mutable lists and
 * build() wraps each list in a direct holder set, while CODEC decodes only the feature lists and
 * leaves the carver map empty. The constructor walks every placed feature once, keeping those
 * whose configured feature is Feature.FLOWER, so getFlowerFeatures returns a list fixed at
 * construction. Every feature holder's value() is therefore read while the settings are built and
 * has to resolve by then.
 */
public class BiomeGenerationSettings {
    // Data form (part of a biome's): "features", one list of placed features per generation step;
    // the carvers are not read.
    public static final MapCodec<BiomeGenerationSettings> CODEC = PlacedFeature.LIST_OF_LISTS_CODEC.fieldOf("features").xmap(
            features -> new BiomeGenerationSettings(Map.of(), new ArrayList<>(features)), BiomeGenerationSettings::features);
    /**
     * May lack a step; getCarvers then answers with an empty list instead of null.
     */
    private final Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers;
    /**
     * Index i holds the features of the decoration step whose ordinal is i; the codec copies the
     * decoded outer list into an ArrayList.
     */
    private final List<HolderSet<PlacedFeature>> features;
    /**
     * Cached result of the constructor's scan; flowers from different steps follow step order,
     * then feature order within a step.
     */
    private final List<ConfiguredFeature<?, ?>> flowerFeatures;

    /**
     * Package-private; callers go through PlainBuilder or CODEC.
     */
    BiomeGenerationSettings(Map<GenerationStep.Carving, HolderSet<ConfiguredWorldCarver<?>>> carvers, List<HolderSet<PlacedFeature>> features) {
        this.carvers = carvers;
        this.features = features;
        List<ConfiguredFeature<?, ?>> flowers = new ArrayList<>();
        for (HolderSet<PlacedFeature> step : features)
            for (Holder<PlacedFeature> feature : step)
                feature.value().getFeatures().filter(configured -> configured.feature() == Feature.FLOWER).forEach(flowers::add);
        // List.copyOf yields an unmodifiable list, so callers of getFlowerFeatures cannot change
        // it.
        this.flowerFeatures = List.copyOf(flowers);
    }

    /**
     * Returns the stored set when the step has carvers, otherwise a fresh empty list, so callers
     * can iterate without a null check.
     */
    public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers(GenerationStep.Carving step) {
        HolderSet<ConfiguredWorldCarver<?>> set = this.carvers.get(step);
        return set != null ? set : List.of();
    }

    /** The flower patches among the features (and the features they place). */
    public List<ConfiguredFeature<?, ?>> getFlowerFeatures() {
        return this.flowerFeatures;
    }

    /**
     * Returns the held list itself, the same one CODEC encodes under "features".
     */
    public List<HolderSet<PlacedFeature>> features() {
        return this.features;
    }

    /**
     * Builds settings step by step; one builder can be built more than once, since build() reads
     * its lists without clearing them.
     */
    public static class PlainBuilder {
        private final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers = new EnumMap<>(GenerationStep.Carving.class);
        private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public BiomeGenerationSettings.PlainBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            // Delegates by ordinal, so the decoration step's position in its enum picks the list
            // index.
            return this.addFeature(step.ordinal(), feature);
        }

        public BiomeGenerationSettings.PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            // Pads with empty lists until the index exists: on an empty builder, addFeature(3, f)
            // adds lists 0 to 3 and puts f in list 3, leaving steps 0 to 2 with empty sets.
            while (this.features.size() <= step) {
                this.features.add(new ArrayList<>());
            }
            this.features.get(step).add(feature);
            return this;
        }

        public BiomeGenerationSettings.PlainBuilder addCarver(GenerationStep.Carving step, Holder<ConfiguredWorldCarver<?>> carver) {
            // Carvers for one step keep the order they were added in.
            this.carvers.computeIfAbsent(step, key -> new ArrayList<>()).add(carver);
            return this;
        }

        /**
         * Carving steps never given a carver get no map entry; feature steps keep their index
         * order, including padded empty ones.
         */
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
