// Stand-in for Minecraft's ThrownItemRenderer: only the members this project calls. The item faces the camera, at the renderer's scale.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * The entity must supply its item through ItemSupplier. This renderer draws that item, not a
 * model.
 */
public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private final ItemRenderer itemRenderer;
    /**
     * A uniform scale, set per renderer.
     */
    private final float scale;

    public ThrownItemRenderer(EntityRendererProvider.Context context, float scale, boolean fullBright) {
        super(context);
        this.itemRenderer = context.getItemRenderer();
        this.scale = scale;
    }

    /**
     * Uses scale 1 and fullBright false.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        this(context, 1.0F, false);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // The scale is uniform, so applying it before or after the rotation gives the same result.
        poseStack.scale(this.scale, this.scale, this.scale);
        // The camera rotation stored by the dispatcher's prepare turns the item toward the camera.
        // Before prepare, the rotation is the identity.
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        // Drawn in the ground display context with no overlay, seeded by the entity's id. An empty
        // stack draws nothing.
        this.itemRenderer.renderStatic(entity.getItem(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(Entity entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
