// Stand-in for Minecraft's EntityRenderer: only the members this project calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Subclasses keep the dispatcher to reach shared state such as the camera orientation.
 */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
    }

    // Close enough, then inside the camera's frustum (leashes aside).
    public boolean shouldRender(T livingEntity, Frustum camera, double camX, double camY, double camZ) {
        // The entity's own distance check comes first. Entities with noCulling then skip the
        // frustum test.
        if (!livingEntity.shouldRender(camX, camY, camZ)) {
            return false;
        } else if (livingEntity.noCulling) {
            return true;
        }
        // Each side grows by 0.5, so a 0.6-wide box is tested as 1.6 wide. The box stays in world
        // coordinates: Frustum subtracts the camera position it was prepared with, not the
        // camX..camZ passed here.
        AABB aabb = livingEntity.getBoundingBox().inflate(0.5);
        return camera.isVisible(aabb);
    }

    public Vec3 getRenderOffset(T entity, float partialTicks) {
        // Defaults to no shift. EntityRenderDispatcher.render adds this value to the draw
        // position.
        return Vec3.ZERO;
    }

    // Name tags are not drawn by the stand-in.
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
