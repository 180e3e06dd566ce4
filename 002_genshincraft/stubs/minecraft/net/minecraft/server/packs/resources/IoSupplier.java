// Stand-in for Minecraft's IoSupplier: only the members this project needs.
package net.minecraft.server.packs.resources;

import java.io.IOException;

@FunctionalInterface
public interface IoSupplier<T> {
    /**
     * Unlike Supplier, it may throw IOException, so opening can be deferred.
     */
    T get() throws IOException;
}
