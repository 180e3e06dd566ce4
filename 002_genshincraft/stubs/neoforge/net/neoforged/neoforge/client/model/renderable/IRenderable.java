// Stand-in for NeoForge's IRenderable: only the members this project calls.
package net.neoforged.neoforge.client.model.renderable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

@FunctionalInterface
public interface IRenderable<T> {
    /**
     * T is the per-call context, for example CompositeRenderable.Transforms. Lightmap and overlay
     * are packed ints.
     */
    void render(PoseStack poseStack, MultiBufferSource bufferSource, ITextureRenderTypeLookup textureRenderTypeLookup, int lightmap, int overlay, float partialTick, T context);
}
