// Stand-in for Minecraft's ServerLevelData: only the members this project uses.
package net.minecraft.world.level.storage;

/**
 * Adds nothing to WritableLevelData.
 */
public interface ServerLevelData extends WritableLevelData {
}
