// Stand-in for Fabric API's BiomeModificationImpl: keeps the biome modifiers and, when a server's
// registries are made, applies them to each biome they select.
package net.fabricmc.fabric.impl.biome.modification;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * A singleton that collects biome modifiers as they are added. When the server mixin calls
 * finalizeWorldGen, it applies them to the biomes in the registry.
 */
public class BiomeModificationImpl {
    /**
     * The single instance, shared by the modifier adders and the server mixin.
     */
    public static final BiomeModificationImpl INSTANCE = new BiomeModificationImpl();
    private final List<ModifierRecord> modifiers = new ArrayList<>();

    private BiomeModificationImpl() {
    }

    public void addModifier(ResourceLocation id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        // order is the list size at the time of adding: 0 for the first, 1 for the next. When
        // phase and id tie, the sort falls back on it, so add order decides.
        modifiers.add(new ModifierRecord(phase, id, modifiers.size(), selector, modifier));
    }

    /** Each biome, in the order of their ids, gets the modifiers that select it, phase by phase, each phase's by id. */
    public void finalizeWorldGen(RegistryAccess registries) {
        // Phases sort by enum order, then by id string, then by order. For example, in one phase
        // "a:x" runs before "a:y", and two modifiers with the same id run in the order they were
        // added.
        List<ModifierRecord> sorted = modifiers.stream().sorted(Comparator.comparing(ModifierRecord::phase)
                .thenComparing(record -> record.id().toString()).thenComparingInt(ModifierRecord::order)).toList();
        // Sorting by key string makes the application order independent of the registry's own
        // iteration order.
        registries.<Biome>registryOrThrow(Registries.BIOME).holders()
                .sorted(Comparator.comparing(holder -> holder.key().location().toString()))
                .forEach(holder -> {
                    Biome biome = holder.value();
                    BiomeSelectionContext selection = new BiomeSelectionContext() {
                        @Override
                        public Biome getBiome() {
                            return biome;
                        }

                        // The start's world has one dimension, the overworld, which may hold any biome.
                        @Override
                        public boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey) {
                            return dimensionKey == LevelStem.OVERWORLD;
                        }
                    };
                    // One context per biome, shared by all of its modifiers. Because every
                    // modifier writes into the biome's own lists, a later modifier sees an earlier
                    // one's additions.
                    BiomeModificationContext modification = modificationContext(registries, biome);
                    // Each modifier's selector is tested on its own. A biome that no selector
                    // accepts is left unchanged.
                    for (ModifierRecord record : sorted)
                        if (record.selector().test(selection))
                            record.modifier().accept(selection, modification);
                });
    }

    /** Adds to the biome's own feature and spawn lists, as Fabric API does through its access wideners. */
    private static BiomeModificationContext modificationContext(RegistryAccess registries, Biome biome) {
        return new BiomeModificationContext() {
            @Override
            public GenerationSettingsContext getGenerationSettings() {
                return (step, placedFeatureKey) -> {
                    // Throws if the key is not in the placed-feature registry.
                    Holder<PlacedFeature> feature = registries.<PlacedFeature>registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(placedFeatureKey);
                    List<HolderSet<PlacedFeature>> features = biome.getGenerationSettings().features();
                    // Pads with empty sets up to the step's index. For example, step ordinal 3
                    // with two existing sets adds two empty ones, giving size 4, so index 3
                    // exists.
                    while (features.size() <= step.ordinal())
                        features.add(HolderSet.direct());
                    // The step's holders are copied and the new feature appended. The slot is then
                    // replaced with a new direct set instead of changing the old set.
                    List<Holder<PlacedFeature>> stepFeatures = new ArrayList<>();
                    features.get(step.ordinal()).forEach(stepFeatures::add);
                    stepFeatures.add(feature);
                    features.set(step.ordinal(), HolderSet.direct(stepFeatures));
                };
            }

            @Override
            public SpawnSettingsContext getSpawnSettings() {
                return (spawnGroup, spawnEntry) -> {
                    MobSpawnSettings settings = biome.getMobSettings();
                    // Copies the group's current spawns, appends the entry and rebuilds the
                    // weighted list under the same group. An empty group ends up holding just the
                    // new entry.
                    List<MobSpawnSettings.SpawnerData> spawns = new ArrayList<>(settings.getMobs(spawnGroup).unwrap());
                    spawns.add(spawnEntry);
                    settings.spawners.put(spawnGroup, WeightedRandomList.create(spawns));
                };
            }
        };
    }

    /**
     * One added modifier with its phase, id and add index, which are the sort keys, plus its
     * selector and action.
     */
    private record ModifierRecord(ModificationPhase phase, ResourceLocation id, int order, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }
}
