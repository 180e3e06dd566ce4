// Stand-in for Minecraft's WritableLevelData: only the members this project calls.
package net.minecraft.world.level.storage;

/**
 * Adds nothing. getGameRules comes from LevelData.
 */
public interface WritableLevelData extends LevelData {
}
