// Stand-in for NeoForge's ITextureRenderTypeLookup: only the members this project calls.
package net.neoforged.neoforge.client.model.renderable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface ITextureRenderTypeLookup {
    /**
     * Maps a texture location to the render type used to draw it.
     */
    RenderType get(ResourceLocation name);
}
