// Stand-in for Minecraft's Fluid: only the members this project calls.
package net.minecraft.world.level.material;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    /**
     * The holder is created when the fluid is constructed, before Fluids registers the fluid by
     * name.
     */
    private final Holder.Reference<Fluid> builtInRegistryHolder = BuiltInRegistries.FLUID.createIntrusiveHolder(this);
    // The stand-in's fluids have one state each (a source, with no level or falling property).
    private final FluidState defaultFluidState = new FluidState(this, new Reference2ObjectArrayMap<>(), null);

    /**
     * Returns the same instance every time, so states can be compared with ==.
     */
    public final FluidState defaultFluidState() {
        return this.defaultFluidState;
    }

    protected boolean isEmpty() {
        return false;
    }

    protected abstract BlockState createLegacyBlock(FluidState state);

    @Deprecated
    public Holder.Reference<Fluid> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }
}
