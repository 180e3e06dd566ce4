// Stand-in for Minecraft's LivingEntityRenderer: only the members this project calls. The model is
// posed and drawn with the entity's texture, then the layers; the stand-in keeps no walk animation,
// so limbs are drawn at rest.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/**
 * Subclasses add layers, usually in their constructors. render draws the model and then each layer
 * in the order added, all in the same pose.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = Lists.newArrayList();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /**
     * Returns the List.add result, which is always true for this ArrayList.
     */
    protected final boolean addLayer(RenderLayer<T, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public M getModel() {
        return this.model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // The head yaw is relative to the body: a body at 30 and a head at 75 give netHeadYaw 45.
        // The age blends in the partial tick, so tickCount 100 with partial 0.25 gives 100.25.
        float bodyRot = entity.yBodyRot;
        float netHeadYaw = entity.yHeadRot - bodyRot;
        float headPitch = entity.getXRot();
        float ageInTicks = (float) entity.tickCount + partialTicks;
        // After the flip on x and y and the -1.501 shift, a point at model y maps to 1.501 minus
        // that y. For example, model y 1.5 lands 0.001 above the entity's position.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - bodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // Limb swing and amount are passed as 0, so limbs are posed at rest.
        this.model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        // The colour -1 sets every channel to full. The overlay picks the hurt tint while the
        // entity is hurt or dying.
        this.model.renderToBuffer(poseStack, buffer.getBuffer(this.model.renderType(this.getTextureLocation(entity))), packedLight, getOverlayCoords(entity, 0.0F), -1);
        for (RenderLayer<T, M> layer : this.layers) {
            // Layers get the same pose and arguments after the model is drawn, including the zero
            // limb values.
            layer.render(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
        // The pose is popped before super.render, so the base call sees the caller's transform.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    public static int getOverlayCoords(LivingEntity livingEntity, float u) {
        // The hurt row is chosen while hurtTime or deathTime is above zero. render always passes u
        // as 0.
        return OverlayTexture.pack(OverlayTexture.u(u), OverlayTexture.v(livingEntity.hurtTime > 0 || livingEntity.deathTime > 0));
    }
}
