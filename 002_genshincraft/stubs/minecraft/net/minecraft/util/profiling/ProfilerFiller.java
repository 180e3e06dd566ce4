// Stand-in for Minecraft's ProfilerFiller: only the members this project calls.
package net.minecraft.util.profiling;

/**
 * Declares no methods, so an implementation needs none.
 */
public interface ProfilerFiller {
}
