// Stand-in for Minecraft's Fluids: only the members this project calls.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers shared fluid instances in the FLUID registry under the default namespace when the
 * class is initialized. FluidState.is compares fluids against these instances by identity.
 */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    /**
     * WATER is a WaterFluid.Source, so its legacy block is Blocks.WATER.
     */
    public static final FlowingFluid WATER = register("water", new WaterFluid.Source());

    private static <T extends Fluid> T register(String key, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(key), fluid);
    }
}
