// Stand-in for GeckoLib's GeoEntityRenderer: only the members this project calls. Rendering names
// the model, lets the controllers pick the animations and runs the pipeline steps (pre-render,
// rotations, then the bones, which have no baked cubes to draw).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;

/**
 * Takes the model and texture from a GeoModel and runs preRender, then actuallyRender, which calls
 * applyRotations. Subclasses change the result by overriding those hooks.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    /**
     * Supplies locations and baked data, and is shared by every entity this renderer draws.
     */
    protected final GeoModel<T> model;
    /**
     * The entity being drawn. It is set at the start of render and again in preRender, and
     * afterwards holds the last entity drawn.
     */
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        // Delegates to the model, so the render type below uses the same texture the model names.
        return this.model.getTextureResource(animatable);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        // Together with the pop at the end, this keeps pose changes made by the hooks out of the
        // caller's stack.
        poseStack.pushPose();
        ResourceLocation modelResource = this.model.getModelResource(entity);
        // The first call for a model location reads and bakes the geo file; later calls use the
        // cache.
        BakedGeoModel model = this.model.getBakedModel(modelResource);
        RenderType renderType = RenderType.entityCutoutNoCull(this.getTextureLocation(entity));
        VertexConsumer buffer = bufferSource.getBuffer(renderType);
        RenderSystem.drawn("model " + modelResource);
        // isReRender is false. NO_OVERLAY means no hurt tint, and colour -1 is 0xFFFFFFFF: opaque
        // white, so the model is untinted.
        this.preRender(poseStack, entity, model, bufferSource, buffer, false, partialTick, packedLight, OverlayTexture.NO_OVERLAY, -1);
        // Runs after preRender, so state that a subclass sets in preRender is available here.
        this.actuallyRender(poseStack, entity, model, renderType, bufferSource, buffer, false, partialTick, packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
    }

    /**
     * Hook called before actuallyRender. The base version only records the entity, so overrides
     * should call super or set it themselves.
     */
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        this.animatable = animatable;
    }

    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // This call's own push and pop keep the rotations and the translate local.
        poseStack.pushPose();
        // Whole ticks plus the frame's fraction. Example: tickCount 40 with partialTick 0.25 gives
        // 40.25.
        float ageInTicks = animatable.tickCount + partialTick;
        // Passes the entity's current yaw and a native scale of 1. The base applyRotations does
        // nothing, so only overrides change the pose.
        this.applyRotations(animatable, poseStack, ageInTicks, animatable.getYRot(), partialTick, 1.0F);
        // Controllers run only on the first pass, so a re-render does not pick animations a second
        // time.
        if (!isReRender) {
            // The entity id serves as the instance id. The state carries zero limb swing and
            // isMoving false.
            this.model.handleAnimations(animatable, animatable.getId(), new AnimationState<>(animatable, 0.0F, 0.0F, partialTick, false));
        }
        // Lifts the pose by 0.01 on y, inside this call's push.
        poseStack.translate(0.0F, 0.01F, 0.0F);
        poseStack.popPose();
    }

    /**
     * Override point for orienting the model. The base version leaves the pose unchanged.
     */
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
    }
}
