// Stand-in for Minecraft's EntityDataSerializer: only the members this project needs.
package net.minecraft.network.syncher;

/**
 * Declares no methods, so instances act only as typed markers compared by identity.
 */
public interface EntityDataSerializer<T> {
}
