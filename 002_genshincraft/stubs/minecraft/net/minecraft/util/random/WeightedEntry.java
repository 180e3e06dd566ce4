// Stand-in for Minecraft's WeightedEntry: only the members this project calls.
package net.minecraft.util.random;

/**
 * Declares no methods, so no weight is read through this type.
 */
public interface WeightedEntry {
}
