// Stand-in for Mojang's Blaze3D RenderSystem: only the members this project calls; it keeps the state instead of calling GL, and what each frame drew instead of pixels.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.vertex.VertexSorting;

import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexFormatElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RenderSystem {
    /**
     * A concurrent queue, so any thread may record a call.
     */
    private static final ConcurrentLinkedQueue<RenderCall> recordingQueue = new ConcurrentLinkedQueue<>();
    private static Thread renderThread;
    private static Matrix4f projectionMatrix = new Matrix4f();
    // The texture bound to each sampler, by location: the stand-in has no GL texture ids.
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    // Not in Blaze3D: no pixels are drawn. Instead the stand-in keeps, for the frame being drawn,
    // what each drawer (a HUD layer, the screen, an entity's renderer) drew: its text, and the
    // names of the textures, atlas sprites, items and models. flipFrame shows the frame; the start
    // prints the shown one.
    private static final Map<String, List<String>> frame = new LinkedHashMap<>();
    /**
     * This stays empty until the first flipFrame; Map.of is immutable.
     */
    private static Map<String, List<String>> shownFrame = Map.of();
    /**
     * An empty name means no drawer is set; drawn then files its entries under "".
     */
    private static String drawer = "";

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static void recordRenderCall(RenderCall renderCall) {
        recordingQueue.add(renderCall);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static void setProjectionMatrix(Matrix4f projectionMatrix, VertexSorting vertexSorting) {
        // The matrix is copied, so later changes to the caller's matrix leave the stored one
        // alone. The vertex sorting is ignored.
        RenderSystem.projectionMatrix = new Matrix4f(projectionMatrix);
    }

    public static void setShaderTexture(int shaderTexture, ResourceLocation textureId) {
        // Valid samplers are 0 to 11; a larger index throws ArrayIndexOutOfBoundsException.
        shaderTextures[shaderTexture] = textureId;
    }

    // Ends the frame: the one drawn is shown, and the next one starts empty.
    public static void flipFrame(long window) {
        // Copying before clear keeps the shown frame intact. The next frame's computeIfAbsent
        // creates new lists, so the shown lists are never appended to.
        shownFrame = new LinkedHashMap<>(frame);
        frame.clear();
    }

    // Not in Blaze3D: names what draws from now on (the stand-in's record of the frame is grouped
    // by it, and lists it even if it draws nothing); returns the name it replaces, for the caller
    // to restore.
    public static String setDrawer(String name) {
        String previous = drawer;
        drawer = name;
        // An empty name adds no group of its own.
        if (!name.isEmpty()) {
            frame.computeIfAbsent(name, key -> new ArrayList<>());
        }
        return previous;
    }

    // Not in Blaze3D: records one thing the current drawer drew, such as a text or a model's name.
    public static void drawn(String what) {
        frame.computeIfAbsent(drawer, name -> new ArrayList<>()).add(what);
    }

    // Not in Blaze3D: the last frame shown, by drawer, in drawing order.
    public static Map<String, List<String>> shownFrame() {
        return shownFrame;
    }

    // Not in Blaze3D (where BufferUploader hands the mesh to GL): a textured mesh names the texture
    // bound to sampler 0, or, for an atlas, the sprite under each quad's texture coordinates.
    public static void drawMesh(MeshData mesh) {
        ResourceLocation texture = shaderTextures[0];
        // Meshes are skipped silently when sampler 0 has no texture, the format has no UV0, or
        // there are no vertices.
        if (texture == null || !mesh.format().contains(VertexFormatElement.UV0) || mesh.vertices().isEmpty()) {
            return;
        }
        AbstractTexture bound = Minecraft.getInstance().getTextureManager().getTexture(texture);
        if (!(bound instanceof TextureAtlas atlas)) {
            drawn("texture " + texture);
            return;
        }
        List<float[]> vertices = mesh.vertices();
        // Vertices are taken as quads of four, and any one to three left over at the end are
        // ignored. Indexes 7 and 8 are u and v, per BufferBuilder's layout.
        for (int i = 0; i + 3 < vertices.size(); i += 4) {
            // Averaging takes the quad's centre: u values 0.25, 0.25, 0.5, 0.5 give 0.375.
            float u = (vertices.get(i)[7] + vertices.get(i + 1)[7] + vertices.get(i + 2)[7] + vertices.get(i + 3)[7]) / 4.0F;
            float v = (vertices.get(i)[8] + vertices.get(i + 1)[8] + vertices.get(i + 2)[8] + vertices.get(i + 3)[8]) / 4.0F;
            ResourceLocation sprite = atlas.spriteAt(u, v);
            // One entry is recorded per quad; a quad with no sprite under it is named by its
            // texture.
            drawn(sprite != null ? "sprite " + sprite : "texture " + texture);
        }
    }
}
