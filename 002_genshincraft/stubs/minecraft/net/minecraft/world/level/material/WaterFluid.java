// Stand-in for Minecraft's WaterFluid: only the members this project calls.
package net.minecraft.world.level.material;

public abstract class WaterFluid extends FlowingFluid {
    public static class Source extends WaterFluid {
    }
}
