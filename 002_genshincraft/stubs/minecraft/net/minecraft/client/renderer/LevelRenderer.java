// Stand-in for Minecraft's LevelRenderer: only the members this project and the stand-in call. It
// draws the entities in view and the particles (no blocks or sky); each entity is kept in the frame
// under its id, type and renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class LevelRenderer {
    private final Minecraft minecraft;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final RenderBuffers renderBuffers;
    private Frustum cullingFrustum;

    public LevelRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher, RenderBuffers renderBuffers) {
        this.minecraft = minecraft;
        this.entityRenderDispatcher = entityRenderDispatcher;
        this.renderBuffers = renderBuffers;
    }

    /**
     * Must run each frame before renderLevel, since shouldRender culls against this frustum.
     */
    public void prepareCullFrustum(Vec3 cameraPosition, Matrix4f frustumMatrix, Matrix4f projectionMatrix) {
        this.cullingFrustum = new Frustum(frustumMatrix, projectionMatrix);
        this.cullingFrustum.prepare(cameraPosition.x(), cameraPosition.y(), cameraPosition.z());
    }

    // The camera's own entity is drawn only when the camera is detached from it (third person). Each entity's batch is ended after it,
    // so that what it drew is kept under its name; an error is kept there too, in place of the
    // game's crash report, and the frame goes on.
    public void renderLevel(DeltaTracker deltaTracker, Camera camera) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        Vec3 cameraPosition = camera.getPosition();
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource bufferSource = this.renderBuffers.bufferSource();
        for (Entity entity : this.minecraft.level.entitiesForRendering()) {
            // Needs a level. Entities are culled against the frustum from prepareCullFrustum, so
            // that must be set first.
            if ((entity != camera.getEntity() || camera.isDetached()) && this.entityRenderDispatcher.shouldRender(entity, this.cullingFrustum, cameraPosition.x(), cameraPosition.y(), cameraPosition.z())) {
                String drawer = RenderSystem.setDrawer("entity #" + entity.getId() + " " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " " + this.entityRenderDispatcher.getRenderer(entity).getClass().getSimpleName());
                try {
                    this.renderEntity(entity, cameraPosition.x(), cameraPosition.y(), cameraPosition.z(), partialTick, poseStack, bufferSource);
                    // Ending the batch per entity keeps each entity's vertices under its own
                    // label.
                    bufferSource.endBatch();
                } catch (RuntimeException | LinkageError e) {
                    RenderSystem.drawn("error " + e);
                    // Ending the batch in the error path too keeps a failing entity's partial
                    // vertices from being drawn under the next entity's label.
                    bufferSource.endBatch();
                }
                RenderSystem.setDrawer(drawer);
            }
        }
        String drawer = RenderSystem.setDrawer("particles");
        // Particles come after all entities, under their own label.
        this.minecraft.particleEngine.render(camera, partialTick);
        RenderSystem.setDrawer(drawer);
    }

    // The stand-in has no light engine: everything is lit full bright.
    private void renderEntity(Entity entity, double camX, double camY, double camZ, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Interpolated between the last two ticks: xOld 10, x 11, partial tick 0.25 gives 10.25.
        // The position passed on is relative to the camera.
        double x = Mth.lerp(partialTick, entity.xOld, entity.getX());
        double y = Mth.lerp(partialTick, entity.yOld, entity.getY());
        double z = Mth.lerp(partialTick, entity.zOld, entity.getZ());
        float yRot = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
        this.entityRenderDispatcher.render(entity, x - camX, y - camY, z - camZ, yRot, partialTick, poseStack, bufferSource, LightTexture.FULL_BRIGHT);
    }
}
