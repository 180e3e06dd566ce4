// Stand-in for Minecraft's TextureManager: only the members this project calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation path, AbstractTexture texture) {
        this.byPath.put(path, texture);
    }

    public AbstractTexture getTexture(ResourceLocation path) {
        return this.byPath.get(path);
    }
}
