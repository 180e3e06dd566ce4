// Stand-in for Minecraft's ConfiguredWorldCarver: only the members this project calls.
package net.minecraft.world.level.levelgen.carver;

/**
 * The carver's type parameter fixes which configuration type config must be.
 */
public record ConfiguredWorldCarver<WC extends CarverConfiguration>(WorldCarver<WC> worldCarver, WC config) {
}
