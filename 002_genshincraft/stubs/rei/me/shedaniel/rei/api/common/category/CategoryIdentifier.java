// Stand-in for REI's CategoryIdentifier: only the members this project uses.
package me.shedaniel.rei.api.common.category;

import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.resources.ResourceLocation;

public interface CategoryIdentifier<D extends Display> {
    static <T extends Display> CategoryIdentifier<T> of(String namespace, String path) {
        return of(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    static <T extends Display> CategoryIdentifier<T> of(ResourceLocation identifier) {
        // Identifiers are interned by REI's runtime.
        return null;
    }
}
