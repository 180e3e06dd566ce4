// Stand-in for Minecraft's BiomeSpecialEffects: only the members this project calls.
package net.minecraft.world.level.biome;

public class BiomeSpecialEffects {
}
