// Stand-in for Minecraft's DimensionType: only the members this project calls.
package net.minecraft.world.level.dimension;

/**
 * Only the lowest y and the height are kept.
 */
public record DimensionType(int minY, int height) {
}
