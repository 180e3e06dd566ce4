// Stand-in for Minecraft's FixedBiomeSource: one biome everywhere (the superflat world's); nothing
// asks the stand-in for it.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
    public FixedBiomeSource(Holder<Biome> biome) {
    }
}
