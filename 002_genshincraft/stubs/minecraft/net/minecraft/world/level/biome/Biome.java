// Stand-in for Minecraft's Biome: only the members this project calls.
package net.minecraft.world.level.biome;

import net.minecraft.util.StringRepresentable;

import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public final class Biome {
    private final ModifiableBiomeInfo modifiableBiomeInfo;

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
    }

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
