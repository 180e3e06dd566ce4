// Stand-in for Minecraft's RenderLayer: only the members this project calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws extra geometry over an entity. It keeps the renderer that owns it rather than a model, so
 * getParentModel reads that renderer's model afresh on each call.
 */
public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> renderer;

    public RenderLayer(RenderLayerParent<T, M> renderer) {
        this.renderer = renderer;
    }

    /**
     * Poses the layer's model from the entity's animation inputs, then draws it. setupAnim has to
     * run first, or the model is drawn in whatever pose its last use left it in; partialTick is
     * passed in but plays no part here.
     */
    protected static <T extends LivingEntity> void coloredCutoutModelCopyLayerRender(EntityModel<T> modelParent, EntityModel<T> model, ResourceLocation textureLocation, PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float partialTick, int color) {
        model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        renderColoredCutoutModel(model, textureLocation, poseStack, buffer, packedLight, entity, color);
    }

    /**
     * Draws with the entity cutout no-cull render type for the given texture, taking the overlay
     * from LivingEntityRenderer.getOverlayCoords for this entity; color is passed straight to
     * renderToBuffer.
     */
    protected static <T extends LivingEntity> void renderColoredCutoutModel(EntityModel<T> model, ResourceLocation textureLocation, PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, int color) {
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(textureLocation)), packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), color);
    }

    public M getParentModel() {
        return this.renderer.getModel();
    }

    /**
     * The argument order differs from the helpers above: partialTick comes before ageInTicks, so
     * check the order when passing values through.
     */
    public abstract void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
