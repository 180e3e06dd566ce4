// Stand-in for Minecraft's ArrowRenderer: only the members this project calls. The arrow is drawn
// as its tail and four sides with the texture the subclass names (without texture coordinates).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Subclasses supply only the texture. All geometry is five flat quads, drawn in model units and
 * scaled down.
 */
public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // The arrow's length lies along the model's x axis. Yaw minus 90 about y, then pitch about
        // z, aims that axis; the fixed 45-degree roll about x sets the angle of the crossed faces.
        poseStack.mulPose(Axis.YP.rotationDegrees(entity.getYRot() - 90.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(entity.getXRot()));
        poseStack.mulPose(Axis.XP.rotationDegrees(45.0F));
        // Model units are scaled by 0.05625, so the -4 shift along x moves the arrow back 0.225
        // blocks.
        poseStack.scale(0.05625F, 0.05625F, 0.05625F);
        poseStack.translate(-4.0F, 0.0F, 0.0F);
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutout(this.getTextureLocation(entity)));
        // The first quad spans x -7..-2 and y -2..2 in the current z=0 plane.
        this.quad(poseStack, consumer, -7, -2, -2, 2, packedLight);
        // Each pass turns 90 degrees about x before drawing, so the four quads (x -8..8, y -2..2)
        // lie at 90, 180, 270 and 360 degrees. The last one lies back in the first quad's plane.
        for (int side = 0; side < 4; side++) {
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            this.quad(poseStack, consumer, -8, 8, -2, 2, packedLight);
        }
        // The pose is popped before super.render, so the base call gets the stack exactly as it
        // was passed in.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Emits vertices in the order (x1,y1), (x2,y1), (x2,y2), (x1,y2) at z=0, in the pose currently
     * on top. The colour -1 sets every channel to full, every vertex uses UV 0,0, and the normal
     * is +z.
     */
    private void quad(PoseStack poseStack, VertexConsumer consumer, int x1, int x2, int y1, int y2, int packedLight) {
        PoseStack.Pose pose = poseStack.last();
        consumer.addVertex(pose.pose(), (float) x1, (float) y1, 0.0F).setColor(-1).setUv(0.0F, 0.0F).setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(0.0F, 0.0F, 1.0F);
        consumer.addVertex(pose.pose(), (float) x2, (float) y1, 0.0F).setColor(-1).setUv(0.0F, 0.0F).setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(0.0F, 0.0F, 1.0F);
        consumer.addVertex(pose.pose(), (float) x2, (float) y2, 0.0F).setColor(-1).setUv(0.0F, 0.0F).setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(0.0F, 0.0F, 1.0F);
        consumer.addVertex(pose.pose(), (float) x1, (float) y2, 0.0F).setColor(-1).setUv(0.0F, 0.0F).setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(0.0F, 0.0F, 1.0F);
    }
}
