// Stand-in for REI's CategoryIdentifier: only the members this project and REI's stand-in use. Identifiers are interned, as REI does.
package me.shedaniel.rei.api.common.category;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.resources.ResourceLocation;

/**
 * Names a display category by a resource location, with one identifier object per location: both
 * factories go through a shared concurrent map, so asking twice for the same namespace and path
 * gives the same instance.
 */
public interface CategoryIdentifier<D extends Display> {
    static <T extends Display> CategoryIdentifier<T> of(String namespace, String path) {
        return of(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    @SuppressWarnings("unchecked")
    static <T extends Display> CategoryIdentifier<T> of(ResourceLocation identifier) {
        // The cast is unchecked: one instance serves every display type, and only the first
        // request creates the record.
        return (CategoryIdentifier<T>) Interned.IDENTIFIERS.computeIfAbsent(identifier, Interned::new);
    }

    record Interned(ResourceLocation identifier) implements CategoryIdentifier<Display> {
        private static final Map<ResourceLocation, CategoryIdentifier<?>> IDENTIFIERS = new ConcurrentHashMap<>();

        @Override
        public String toString() {
            // Prints as the location does, namespace:path.
            return this.identifier.toString();
        }
    }
}
