// Stand-in for Minecraft's TextureManager: only the members this project calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * getTexture never returns null, because it registers whatever is missing.
 */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        // Registering a path again replaces the texture stored for it.
        this.byPath.put(path, texture);
    }

    // A texture not registered yet is registered as a simple texture of that file, as in Minecraft.
    public AbstractTexture getTexture(ResourceLocation path) {
        return this.byPath.computeIfAbsent(path, SimpleTexture::new);
    }
}
