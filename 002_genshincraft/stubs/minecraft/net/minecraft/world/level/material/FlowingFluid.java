// Stand-in for Minecraft's FlowingFluid: only the members this project calls.
package net.minecraft.world.level.material;

/**
 * Type of Fluids.WATER.
 */
public abstract class FlowingFluid extends Fluid {
}
