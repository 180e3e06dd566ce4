// Stand-in for Minecraft's WorldGenLevel: only the members this project calls.
package net.minecraft.world.level;

/**
 * Adds no members to ServerLevelAccessor.
 */
public interface WorldGenLevel extends ServerLevelAccessor {
}
