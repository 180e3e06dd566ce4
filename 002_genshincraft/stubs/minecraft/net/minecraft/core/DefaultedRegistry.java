// Stand-in for Minecraft's DefaultedRegistry: only the members this project calls.
package net.minecraft.core;

/**
 * Adds no members; every Registry behaviour applies unchanged.
 */
public interface DefaultedRegistry<T> extends Registry<T> {
}
