// Stand-in for Fabric API's BiomeModification: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.resources.ResourceLocation;

public class BiomeModification {
    /**
     * Passed along with every modifier added through this object.
     */
    private final ResourceLocation id;

    BiomeModification(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Wraps the one-argument modifier in a two-argument callback that ignores the selection
     * context, and returns this so that calls can be chained.
     */
    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
        BiomeModificationImpl.INSTANCE.addModifier(id, phase, selector, (selectionContext, modificationContext) -> modifier.accept(modificationContext));
        return this;
    }
}
