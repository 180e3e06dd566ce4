// Stand-in for Minecraft's ResourceProvider: only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ResourceProvider {
    Optional<Resource> getResource(ResourceLocation location);

    /**
     * Turns a missing resource into a FileNotFoundException whose message is the location, for
     * callers that treat absence as an I/O failure.
     */
    default Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }
}
