// Stand-in for Minecraft's AbstractTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture {
    /**
     * -1 marks a texture that has no id yet.
     */
    protected int id = -1;

    public abstract void load(ResourceManager resourceManager) throws IOException;

    public int getId() {
        return this.id;
    }
}
