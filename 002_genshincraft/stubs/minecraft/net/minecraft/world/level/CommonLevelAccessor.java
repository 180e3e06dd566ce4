// Stand-in for Minecraft's CommonLevelAccessor: only the members this project calls.
package net.minecraft.world.level;

/**
 * One type for code that looks up entities and also reads and writes blocks.
 */
public interface CommonLevelAccessor extends EntityGetter, LevelReader, LevelSimulatedRW {
}
