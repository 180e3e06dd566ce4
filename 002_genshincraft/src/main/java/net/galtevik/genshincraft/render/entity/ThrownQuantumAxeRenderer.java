/*
 * Draws a thrown axe entity as the quantum_axe item, turned to match the entity's interpolated yaw
 * and pitch. The pose is pushed, flipped, rotated, scaled and offset, then the item is drawn and
 * the pose popped. Popping restores the pose stack for whatever is drawn after it.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.entity.ThrownQuantumAxe;
import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ThrownQuantumAxeRenderer extends EntityRenderer<ThrownQuantumAxe> {
    private final ItemRenderer itemRenderer;
    /**
     * One stack per renderer instance, reused for every frame and every entity drawn by this
     * renderer.
     */
    private final ItemStack item = new ItemStack(MiscItems.quantum_axe);

    public ThrownQuantumAxeRenderer(EntityRendererProvider.Context context) {
        super(context);
        itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(ThrownQuantumAxe entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Must be paired with the popPose below; otherwise these transforms would leak into later
        // entity rendering.
        poseStack.pushPose();
        // Turns the item upside down about Z before the yaw and pitch are applied. The rotations
        // compose in order, so reordering them changes the final orientation.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180));
        // Yaw is interpolated between ticks and offset by 180 degrees. For example, a yaw of 90
        // gives -90 degrees about the negative Y axis.
        poseStack.mulPose(Axis.YN.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 180));
        poseStack.mulPose(Axis.XN.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot())));
        // Scaling comes before the translate, so the -0.5 offset is in scaled units and moves the
        // item 0.75 blocks along its rotated y axis.
        poseStack.scale(1.5f, 1.5f, 1.5f);
        poseStack.translate(0.0, -0.5, 0.0);
        // Uses the third-person left-hand item transform and passes the entity id as the render
        // seed.
        itemRenderer.renderStatic(item, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, packedLight, OverlayTexture.NO_OVERLAY, poseStack, buffer, entity.level(), entity.getId());
        poseStack.popPose();
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(ThrownQuantumAxe entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
