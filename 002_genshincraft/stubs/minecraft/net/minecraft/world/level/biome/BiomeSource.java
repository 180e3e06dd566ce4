// Stand-in for Minecraft's BiomeSource: only the members this project calls.
package net.minecraft.world.level.biome;

public abstract class BiomeSource {
}
