// Stand-in for Minecraft's FluidState: only the members this project calls.
package net.minecraft.world.level.material;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * State of a fluid; each query is answered by the owning Fluid, which StateHolder keeps as owner.
 */
public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Reference2ObjectArrayMap<Property<?>, Comparable<?>> values, MapCodec<FluidState> propertiesCodec) {
        super(owner, values, propertiesCodec);
    }

    public Fluid getType() {
        return this.owner;
    }

    /**
     * Compares by identity, so only the same registered instance matches, for example
     * Fluids.WATER.
     */
    public boolean is(Fluid fluid) {
        return this.getType() == fluid;
    }

    /**
     * Tag membership is checked through the owning fluid's built-in registry holder.
     */
    public boolean is(TagKey<Fluid> tag) {
        return this.getType().builtInRegistryHolder().is(tag);
    }

    public boolean isEmpty() {
        // True only for fluids that override isEmpty to return true, such as EmptyFluid; Fluid's
        // default is false.
        return this.getType().isEmpty();
    }

    // The block that stands for the fluid: air for none.
    public BlockState createLegacyBlock() {
        return this.getType().createLegacyBlock(this);
    }
}
