// Stand-in for Minecraft's RandomSequences: only the members this project uses.
package net.minecraft.world;

/**
 * An empty class with no state or behaviour of its own.
 */
public class RandomSequences {
}
