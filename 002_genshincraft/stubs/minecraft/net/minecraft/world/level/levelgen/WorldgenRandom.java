// Stand-in for Minecraft's WorldgenRandom: only the members this project calls.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom {
}
