// Stand-in for Minecraft's SimpleTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * TextureManager makes one of these for any location asked for before it was registered.
 */
public class SimpleTexture extends AbstractTexture {
    public SimpleTexture(ResourceLocation location) {
    }

    // Loading image data needs the game's resource packs; the stand-in reads nothing.
    @Override
    public void load(ResourceManager resourceManager) throws IOException {
    }
}
