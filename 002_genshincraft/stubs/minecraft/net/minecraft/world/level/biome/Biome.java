// Stand-in for Minecraft's Biome: only the members this project calls, and its data form (the
// fields the stand-in reads; sounds, particles and carvers are not read).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.StringRepresentable;

import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/**
 * Biome keeps its climate, colours, generated features and mob spawns together inside one
 * ModifiableBiomeInfo, built from the four decoded parts. DIRECT_CODEC decodes those parts and
 * hands them to the constructor; when encoding, its getters read back through the info's get(), as
 * getGenerationSettings and getMobSettings do. The climate, generation and spawn codecs are map
 * codecs, so their fields sit flat in the biome object beside the "effects" object rather than
 * nested under keys of their own.
 */
public final class Biome {
    /**
     * The group order (climate, effects, generation, spawns) must match the constructor's
     * parameter order, because apply passes the decoded values positionally to Biome::new.
     */
    public static final Codec<Biome> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Biome.ClimateSettings.CODEC.forGetter(biome -> biome.modifiableBiomeInfo.get().climateSettings()),
            BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter(biome -> biome.modifiableBiomeInfo.get().effects()),
            BiomeGenerationSettings.CODEC.forGetter(Biome::getGenerationSettings),
            MobSpawnSettings.CODEC.forGetter(Biome::getMobSettings)
    ).apply(instance, Biome::new));
    /**
     * All four parts live here; the getters return what get() yields rather than the constructor's
     * arguments.
     */
    private final ModifiableBiomeInfo modifiableBiomeInfo;

    /**
     * Package-private, so outside this package biomes come from the codec.
     */
    Biome(Biome.ClimateSettings climateSettings, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(climateSettings, specialEffects, generationSettings, mobSettings));
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return this.modifiableBiomeInfo.get().generationSettings();
    }

    public MobSpawnSettings getMobSettings() {
        return this.modifiableBiomeInfo.get().mobSpawnSettings();
    }

    public ModifiableBiomeInfo modifiableBiomeInfo() {
        return this.modifiableBiomeInfo;
    }

    public record ClimateSettings(boolean hasPrecipitation, float temperature, Biome.TemperatureModifier temperatureModifier, float downfall) {
        /**
         * A missing "has_precipitation", "temperature" or "downfall" fails decoding, while a
         * missing "temperature_modifier" decodes as NONE.
         */
        public static final MapCodec<Biome.ClimateSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.BOOL.fieldOf("has_precipitation").forGetter(Biome.ClimateSettings::hasPrecipitation),
                Codec.FLOAT.fieldOf("temperature").forGetter(Biome.ClimateSettings::temperature),
                StringRepresentable.fromEnum(Biome.TemperatureModifier::values).optionalFieldOf("temperature_modifier", Biome.TemperatureModifier.NONE).forGetter(Biome.ClimateSettings::temperatureModifier),
                Codec.FLOAT.fieldOf("downfall").forGetter(Biome.ClimateSettings::downfall)
        ).apply(instance, Biome.ClimateSettings::new));
    }

    /**
     * NONE is the only constant, so fromEnum decodes only the string "none", the value
     * getSerializedName returns.
     */
    public enum TemperatureModifier implements StringRepresentable {
        NONE("none");

        private final String name;

        TemperatureModifier(String name) {
            this.name = name;
        }

        @Override

        public String getSerializedName() {
            return this.name;
        }
    }
}
