package net.galtevik.genshincraft.fabric.interfaces;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Picks the render type for a texture of a baked OBJ model.
 */
@FunctionalInterface
public interface ITextureRenderTypeLookup {
    /**
     * Called once per mesh on every render.
     */
    RenderType get(ResourceLocation name);
}
