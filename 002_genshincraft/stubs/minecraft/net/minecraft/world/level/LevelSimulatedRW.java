// Stand-in for Minecraft's LevelSimulatedRW: only the members this project calls.
package net.minecraft.world.level;

/**
 * Joins the simulated reader and the writer; it declares nothing of its own.
 */
public interface LevelSimulatedRW extends LevelSimulatedReader, LevelWriter {
}
