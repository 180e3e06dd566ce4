// Stand-in for NeoForge's CompositeRenderable: only the members this project calls. Drawing it
// names the model (and its parts) in the frame's record; it has no baked quads to draw.
package net.neoforged.neoforge.client.model.renderable;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class CompositeRenderable implements IRenderable<CompositeRenderable.Transforms> {
    private final ResourceLocation modelLocation;
    private final List<String> parts;

    public CompositeRenderable(ResourceLocation modelLocation, List<String> parts) {
        this.modelLocation = modelLocation;
        this.parts = parts;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, ITextureRenderTypeLookup textureRenderTypeLookup, int lightmap, int overlay, float partialTick, Transforms context) {
        // Records a line such as "model ns:path [a, b]". The part list is left off when it is
        // empty.
        RenderSystem.drawn("model " + this.modelLocation + (this.parts.isEmpty() ? "" : " " + this.parts));
    }

    public static class Transforms {
        /**
         * The constructor is private, so EMPTY is the only instance.
         */
        public static final Transforms EMPTY = new Transforms();

        private Transforms() {}
    }
}
