// Stand-in for Minecraft's GameRenderer: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Matrix4f;

public class GameRenderer {
    // Shaders are only loaded by the real game; here they stay null.
    @Nullable
    private static ShaderInstance positionColorShader;
    @Nullable
    private static ShaderInstance positionTexShader;
    @Nullable
    private static ShaderInstance positionTexColorShader;
    @Nullable
    private static ShaderInstance particleShader;
    @Nullable
    private static ShaderInstance rendertypeEntityShadowShader;
    @Nullable
    private static ShaderInstance rendertypeEntityTranslucentEmissiveShader;
    @Nullable
    private static ShaderInstance rendertypeGuiShader;
    final Minecraft minecraft;
    private final ItemInHandRenderer itemInHandRenderer;
    private int confusionAnimationTick;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer, ResourceManager resourceManager, RenderBuffers renderBuffers) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = itemInHandRenderer;
    }

    public void tick() {
        this.itemInHandRenderer.tick();
        this.confusionAnimationTick++;
    }

    private void bobView(PoseStack poseStack, float partialTicks) {
    }

    private double getFov(Camera activeRenderInfo, float partialTicks, boolean useFOVSetting) {
        return 0.0;
    }

    public Matrix4f getProjectionMatrix(double fov) {
        return new Matrix4f();
    }

    // The level and GUI are drawn into the main target, which is bound for writing first.
    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        this.minecraft.getMainRenderTarget().bindWrite(true);
    }

    public Camera getMainCamera() {
        return this.mainCamera;
    }

    @Nullable
    public static ShaderInstance getPositionColorShader() {
        return positionColorShader;
    }

    @Nullable
    public static ShaderInstance getPositionTexShader() {
        return positionTexShader;
    }

    @Nullable
    public static ShaderInstance getPositionTexColorShader() {
        return positionTexColorShader;
    }

    @Nullable
    public static ShaderInstance getParticleShader() {
        return particleShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeEntityShadowShader() {
        return rendertypeEntityShadowShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeEntityTranslucentEmissiveShader() {
        return rendertypeEntityTranslucentEmissiveShader;
    }

    @Nullable
    public static ShaderInstance getRendertypeGuiShader() {
        return rendertypeGuiShader;
    }
}
