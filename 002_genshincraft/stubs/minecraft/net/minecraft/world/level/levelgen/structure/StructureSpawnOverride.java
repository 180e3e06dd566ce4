// Stand-in for Minecraft's StructureSpawnOverride: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.StringRepresentable;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Overrides a mob category's spawns for a structure: which box counts as inside it, and the
 * weighted spawn list, which is read from and written as a plain list of spawner data.
 */
public record StructureSpawnOverride(StructureSpawnOverride.BoundingBoxType boundingBox, WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    // Data form: {"bounding_box": "piece" or "full", "spawns": [spawner data, ...]}.
    public static final Codec<StructureSpawnOverride> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            StructureSpawnOverride.BoundingBoxType.CODEC.fieldOf("bounding_box").forGetter(StructureSpawnOverride::boundingBox),
            MobSpawnSettings.SpawnerData.CODEC.listOf().xmap(WeightedRandomList::create, WeightedRandomList::unwrap).fieldOf("spawns").forGetter(StructureSpawnOverride::spawns)
    ).apply(instance, StructureSpawnOverride::new));

    /**
     * The serialized names differ from the constant names: PIECE is "piece" and STRUCTURE is
     * "full", so data must say "full" to mean the whole-structure box.
     */
    public enum BoundingBoxType implements StringRepresentable {
        PIECE("piece"),
        STRUCTURE("full");

        /**
         * Reads and writes by getSerializedName, so "structure" in data would not decode.
         */
        public static final Codec<StructureSpawnOverride.BoundingBoxType> CODEC = StringRepresentable.fromEnum(StructureSpawnOverride.BoundingBoxType::values);
        private final String id;

        BoundingBoxType(String id) {
            this.id = id;
        }

        @Override
        public String getSerializedName() {
            return this.id;
        }
    }
}
