// Stand-in for Minecraft's RandomState: only the members this project calls.
package net.minecraft.world.level.levelgen;

/**
 * Carries no state. FlatLevelSource receives it and ignores it.
 */
public final class RandomState {
}
