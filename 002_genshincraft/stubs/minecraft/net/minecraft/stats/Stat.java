// Stand-in for Minecraft's Stat: only the members this project calls.
package net.minecraft.stats;

/**
 * Keeps no state, so a stat is told apart only by object identity.
 */
public class Stat<T> {
    protected Stat(StatType<T> type, T value, StatFormatter formatter) {
    }
}
