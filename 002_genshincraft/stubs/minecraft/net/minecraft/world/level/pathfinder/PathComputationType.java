// Stand-in for Minecraft's PathComputationType: only the members this project calls.
package net.minecraft.world.level.pathfinder;

/**
 * Has no constants. Only the type itself is referred to.
 */
public enum PathComputationType {
}
