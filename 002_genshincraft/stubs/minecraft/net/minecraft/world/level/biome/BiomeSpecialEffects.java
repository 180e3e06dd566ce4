// Stand-in for Minecraft's BiomeSpecialEffects: only the members this project calls; its data
// form's colours (fog, water, water fog, sky) are read, the other effects are not.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class BiomeSpecialEffects {
    /**
     * All four colours are required ints, so a missing field fails decoding; only the codec reads
     * the fields.
     */
    public static final Codec<BiomeSpecialEffects> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("fog_color").forGetter(effects -> effects.fogColor),
            Codec.INT.fieldOf("water_color").forGetter(effects -> effects.waterColor),
            Codec.INT.fieldOf("water_fog_color").forGetter(effects -> effects.waterFogColor),
            Codec.INT.fieldOf("sky_color").forGetter(effects -> effects.skyColor)
    ).apply(instance, BiomeSpecialEffects::new));
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;

    /**
     * Package-private, so instances come from CODEC or from this package.
     */
    BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor) {
        this.fogColor = fogColor;
        this.waterColor = waterColor;
        this.waterFogColor = waterFogColor;
        this.skyColor = skyColor;
    }
}
