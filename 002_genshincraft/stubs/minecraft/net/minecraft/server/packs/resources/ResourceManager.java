// Stand-in for Minecraft's ResourceManager: only the members this project and the stand-ins call.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/**
 * Adds listing a whole folder across namespaces to the single-location lookup.
 */
public interface ResourceManager extends ResourceProvider {
    // The resources under a folder of every namespace (such as "player_animation"), by location.
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
