// Stand-in for Minecraft's StatsCounter: only the members this project calls.
package net.minecraft.stats;

/**
 * Has no members; only the type itself is provided.
 */
public class StatsCounter {
}
