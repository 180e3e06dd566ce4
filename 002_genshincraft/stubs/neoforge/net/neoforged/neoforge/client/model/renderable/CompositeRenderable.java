// Stand-in for NeoForge's CompositeRenderable: only the members this project calls.
package net.neoforged.neoforge.client.model.renderable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;

public class CompositeRenderable implements IRenderable<CompositeRenderable.Transforms> {
    public CompositeRenderable() {}

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, ITextureRenderTypeLookup textureRenderTypeLookup, int lightmap, int overlay, float partialTick, Transforms context) {
        // Nothing to draw: the stand-in bakes no OBJ parts into the renderable.
    }

    public static class Transforms {
        public static final Transforms EMPTY = new Transforms();

        private Transforms() {}
    }
}
