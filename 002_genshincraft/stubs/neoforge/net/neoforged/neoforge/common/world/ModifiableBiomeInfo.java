// Stand-in for NeoForge's ModifiableBiomeInfo: only the members this project calls.
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a biome's original settings and, after one modification pass, the modified settings; get
 * returns whichever is current. applyBiomeModifiers copies the original into a builder, lets every
 * modifier change the copy, and stores the result. It may run only once per instance, and it
 * leaves the original unchanged.
 */
public class ModifiableBiomeInfo {
    private final BiomeInfo originalBiomeInfo;
    /**
     * Stays null until applyBiomeModifiers finishes, so get falls back to the original until then.
     */
    @Nullable
    private BiomeInfo modifiedBiomeInfo;

    public ModifiableBiomeInfo(BiomeInfo originalBiomeInfo) {
        this.originalBiomeInfo = originalBiomeInfo;
    }

    public BiomeInfo get() {
        return modifiedBiomeInfo == null ? originalBiomeInfo : modifiedBiomeInfo;
    }

    /**
     * Runs every modifier over a copy of the original info, phase by phase, and keeps the result.
     * Returns whether the placed features changed.
     */
    public boolean applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> biomeModifiers, RegistryAccess registryAccess) {
        // A second call throws, so the first result is never replaced.
        if (modifiedBiomeInfo != null)
            throw new IllegalStateException("Biome " + biome + " already modified");
        BiomeInfo.Builder builder = BiomeInfo.Builder.copyOf(originalBiomeInfo);
        // Phases form the outer loop, so every modifier sees one phase before any modifier sees
        // the next. With [m1, m2], the calls run m1/BEFORE_EVERYTHING, m2/BEFORE_EVERYTHING,
        // m1/ADD, m2/ADD, and so on to AFTER_EVERYTHING. Within a phase, list order decides who
        // goes first.
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
            for (BiomeModifier modifier : biomeModifiers)
                modifier.modify(biome, phase, builder);
        modifiedBiomeInfo = builder.build();
        // Only the placed-feature lists are compared, so climate, effects and spawn changes have
        // no bearing on the returned value.
        return !modifiedBiomeInfo.generationSettings().features().equals(originalBiomeInfo.generationSettings().features());
    }

    public record BiomeInfo(Biome.ClimateSettings climateSettings, BiomeSpecialEffects effects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSpawnSettings) {
        /**
         * Climate and effects are passed on from the original as they are. Only the generation and
         * spawn settings get builders that modifiers can change. Because the constructor is
         * private, copyOf is the way to get a Builder.
         */
        public static class Builder {
            private final Biome.ClimateSettings climateSettings;
            private final BiomeSpecialEffects effects;
            private final BiomeGenerationSettingsBuilder generationSettings;
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            private Builder(Biome.ClimateSettings climateSettings, BiomeSpecialEffects effects, BiomeGenerationSettingsBuilder generationSettings, MobSpawnSettingsBuilder mobSpawnSettings) {
                this.climateSettings = climateSettings;
                this.effects = effects;
                this.generationSettings = generationSettings;
                this.mobSpawnSettings = mobSpawnSettings;
            }

            public static Builder copyOf(BiomeInfo original) {
                return new Builder(original.climateSettings(), original.effects(), new BiomeGenerationSettingsBuilder(original.generationSettings()), new MobSpawnSettingsBuilder(original.mobSpawnSettings()));
            }

            /**
             * Builds fresh generation and spawn settings from the two builders and pairs them with
             * the kept climate and effects.
             */
            public BiomeInfo build() {
                return new BiomeInfo(climateSettings, effects, generationSettings.build(), mobSpawnSettings.build());
            }

            /**
             * Modifiers all write into this one builder, and build reads it, so their additions
             * show up in the built info.
             */
            public BiomeGenerationSettingsBuilder getGenerationSettings() {
                return generationSettings;
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }
        }
    }
}
