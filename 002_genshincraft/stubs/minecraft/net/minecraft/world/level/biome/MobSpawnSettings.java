// Stand-in for Minecraft's MobSpawnSettings: only the members this project calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Holds a biome's creature generation probability and, for each MobCategory, a weighted list of
 * spawner entries. Builder gathers entries per category in plain lists and build() turns each list
 * into a WeightedRandomList; CODEC decodes the same two parts, mapping each category's decoded
 * entry list through WeightedRandomList::create and copying the map into a HashMap. getMobs
 * answers with an empty weighted list for a category that has no entry. The spawners map is public
 * and, after building or decoding, a HashMap, so outside code can add or replace categories.
 */
public class MobSpawnSettings {
    // Data form (part of a biome's): "creature_spawn_probability", "spawners" (category to spawner
    // data); the spawn costs are not read.
    public static final MapCodec<MobSpawnSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.optionalFieldOf("creature_spawn_probability", 0.1F).forGetter(settings -> settings.creatureGenerationProbability),
            Codec.unboundedMap(MobCategory.CODEC, MobSpawnSettings.SpawnerData.CODEC.listOf().xmap(WeightedRandomList::create, WeightedRandomList::unwrap)).fieldOf("spawners").forGetter(settings -> settings.spawners)
    ).apply(instance, (probability, spawners) -> new MobSpawnSettings(probability, new HashMap<>(spawners))));
    /**
     * Defaults to 0.1 both when "creature_spawn_probability" is absent from the data and when the
     * builder never sets it.
     */
    private final float creatureGenerationProbability;
    // private in vanilla; Fabric API's access widener opens it for its biome modifications.
    public final Map<MobCategory, WeightedRandomList<MobSpawnSettings.SpawnerData>> spawners;

    /**
     * Takes the map as given; both callers pass a new HashMap.
     */
    MobSpawnSettings(float creatureGenerationProbability, Map<MobCategory, WeightedRandomList<MobSpawnSettings.SpawnerData>> spawners) {
        this.creatureGenerationProbability = creatureGenerationProbability;
        this.spawners = spawners;
    }

    /**
     * A category missing from the map yields a new empty list on each call rather than null.
     */
    public WeightedRandomList<MobSpawnSettings.SpawnerData> getMobs(MobCategory category) {
        WeightedRandomList<MobSpawnSettings.SpawnerData> list = this.spawners.get(category);
        return list != null ? list : WeightedRandomList.create();
    }

    public float getCreatureProbability() {
        return this.creatureGenerationProbability;
    }

    /**
     * Collects entries per category, then converts them all in build().
     */
    public static class Builder {
        protected final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawners = new HashMap<>();
        protected float creatureGenerationProbability = 0.1F;

        public MobSpawnSettings.Builder addSpawn(MobCategory classification, MobSpawnSettings.SpawnerData spawner) {
            // Entries within one category keep the order they were added in.
            this.spawners.computeIfAbsent(classification, key -> new ArrayList<>()).add(spawner);
            return this;
        }

        public MobSpawnSettings.Builder creatureGenerationProbability(float probability) {
            this.creatureGenerationProbability = probability;
            return this;
        }

        public MobSpawnSettings build() {
            Map<MobCategory, WeightedRandomList<MobSpawnSettings.SpawnerData>> map = new HashMap<>();
            // Only categories with at least one addSpawn get a key; the rest fall back to getMobs'
            // empty list.
            this.spawners.forEach((category, list) -> map.put(category, WeightedRandomList.create(list)));
            return new MobSpawnSettings(this.creatureGenerationProbability, map);
        }
    }

    // The real class extends WeightedEntry.IntrusiveBase, which keeps the weight.
    public static class SpawnerData implements WeightedEntry {
        // Data form: {"type": entity type, "weight": n, "minCount": n, "maxCount": n}.
        public static final Codec<MobSpawnSettings.SpawnerData> CODEC = RecordCodecBuilder.<MobSpawnSettings.SpawnerData>create(instance -> instance.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("type").forGetter(data -> data.type),
                Codec.INT.fieldOf("weight").forGetter(data -> data.weight),
                Codec.INT.fieldOf("minCount").forGetter(data -> data.minCount),
                Codec.INT.fieldOf("maxCount").forGetter(data -> data.maxCount)
        ).apply(instance, MobSpawnSettings.SpawnerData::new)).validate(data -> data.minCount <= data.maxCount ? DataResult.success(data) : DataResult.error(() -> "minCount needs to be smaller or equal to maxCount"));
        /**
         * Encoded and decoded as the entity type's registry name under "type".
         */
        public final EntityType<?> type;
        private final int weight;
        /**
         * The codec's validate step rejects data whose minCount exceeds maxCount, e.g. minCount 4
         * with maxCount 2 fails decoding; equal values pass.
         */
        public final int minCount;
        public final int maxCount;

        /**
         * Performs no check of its own, so code that calls it directly can build entries the codec
         * would reject.
         */
        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }
}
