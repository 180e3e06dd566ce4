// Stand-in for Minecraft's Fluid: only the members this project calls.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
