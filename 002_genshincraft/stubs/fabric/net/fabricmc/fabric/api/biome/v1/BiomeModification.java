// Stand-in for Fabric API's BiomeModification: only the members this project calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public class BiomeModification {
    private final List<Modifier> modifiers = new ArrayList<>();

    BiomeModification(ResourceLocation id) {
    }

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
        modifiers.add(new Modifier(phase, selector, modifier));
        return this;
    }

    private record Modifier(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, Consumer<BiomeModificationContext> modifier) {
    }
}
