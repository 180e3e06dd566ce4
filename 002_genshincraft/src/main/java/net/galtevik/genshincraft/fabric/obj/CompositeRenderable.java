package net.galtevik.genshincraft.fabric.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import net.galtevik.genshincraft.fabric.interfaces.ITextureRenderTypeLookup;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * A baked model made of named components, each holding its quads sorted by texture.
 */
public class CompositeRenderable {
    private final List<Component> components;

    CompositeRenderable(List<Component> components) {
        this.components = components;
    }

    /**
     * Each texture's quads go to the buffer of the render type the lookup gives for it, in white
     * tinted by the material colour, with the given light and overlay.
     */
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, ITextureRenderTypeLookup textureRenderTypeLookup, int lightmap, int overlay, float partialTick, Transforms context) {
        for (Component component : components) {
            // Push and pop keep one component's transform from reaching the next component.
            poseStack.pushPose();
            Matrix4f transform = context.getTransform(component.name());
            // A null transform, as always with Transforms.EMPTY, leaves the pose unchanged.
            if (transform != null) poseStack.mulPose(transform);
            PoseStack.Pose pose = poseStack.last();
            for (Mesh mesh : component.meshes()) {
                // The buffer is looked up per mesh, so meshes with different textures can land in
                // different render types.
                VertexConsumer consumer = bufferSource.getBuffer(textureRenderTypeLookup.get(mesh.texture()));
                for (Quad quad : mesh.quads()) {
                    float[] v = quad.vertices();
                    // Steps one vertex of 8 floats at a time; a quad of 4 corners holds 32 floats.
                    for (int i = 0; i < v.length; i += Quad.STRIDE) {
                        // Indices 0..2 are position, 3..4 UV and 5..7 normal. The normal is
                        // transformed by the same pose as the position.
                        consumer.addVertex(pose.pose(), v[i], v[i + 1], v[i + 2]).setColor(quad.color()).setUv(v[i + 3], v[i + 4]).setOverlay(overlay).setLight(lightmap).setNormal(pose, v[i + 5], v[i + 6], v[i + 7]);
                    }
                }
            }
            poseStack.popPose();
        }
    }

    record Component(String name, List<Mesh> meshes) {
    }

    record Mesh(ResourceLocation texture, List<Quad> quads) {
    }

    /**
     * Four corners of x, y, z, u, v, normal x, y, z each, and one ARGB colour for the quad.
     */
    record Quad(float[] vertices, int color) {
        /**
         * Floats per vertex: 3 position, 2 UV and 3 normal.
         */
        static final int STRIDE = 8;
    }

    /**
     * Extra transforms per component name, applied on top of the pose stack.
     */
    public static class Transforms {
        /**
         * Used when no component needs an extra transform.
         */
        public static final Transforms EMPTY = new Transforms(Map.of());
        private final Map<String, Matrix4f> parts;

        private Transforms(Map<String, Matrix4f> parts) {
            this.parts = parts;
        }

        @Nullable
        public Matrix4f getTransform(String part) {
            return parts.get(part);
        }
    }
}
