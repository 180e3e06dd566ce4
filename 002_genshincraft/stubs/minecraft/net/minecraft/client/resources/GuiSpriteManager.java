// Stand-in for Minecraft's GuiSpriteManager: only the members the stand-ins call; the GUI's sprites are those of the gui atlas.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class GuiSpriteManager {
    private final TextureAtlas textureAtlas;

    public GuiSpriteManager(TextureManager textureManager) {
        // Each manager makes its own atlas and registers it under the gui atlas location,
        // replacing any texture already there.
        this.textureAtlas = new TextureAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/gui.png"));
        textureManager.register(this.textureAtlas.location(), this.textureAtlas);
    }

    /**
     * An unknown name is stitched into a new cell, never refused.
     */
    public TextureAtlasSprite getSprite(ResourceLocation location) {
        return this.textureAtlas.getSprite(location);
    }
}
