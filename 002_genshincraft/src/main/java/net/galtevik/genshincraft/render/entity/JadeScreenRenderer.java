/*
 * Draws the jade screen's model, enlarged five times and turned to the entity's yaw, at full
 * brightness with a fixed texture.
 */
package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.JadeScreenEntity;
import net.galtevik.genshincraft.render.entity.model.JadeScreenModel;
import net.minecraft.resources.ResourceLocation;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.jetbrains.annotations.NotNull;

public class JadeScreenRenderer extends EntityRenderer<JadeScreenEntity> {
    /**
     * Also returned by getTextureLocation and passed straight to the model's own renderToBuffer
     * overload.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/jade_screen.png");
    /**
     * Built once for each renderer instance and reused on every frame.
     */
    private final JadeScreenModel model = new JadeScreenModel();

    public JadeScreenRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(JadeScreenEntity jadeScreen, float yRot, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Scales all three axes by five, so one model unit covers five times its normal size.
        poseStack.scale(5, 5, 5);
        // Turns the model about the negative Y axis by the yaw in degrees.
        poseStack.mulPose(Axis.YN.rotationDegrees(yRot));
        // full-bright light, no overlay, opaque white tint
        model.renderToBuffer(poseStack, buffer, texture, 15728880, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        // Pops the pose pushed above, so the scale and rotation don't leak into whatever renders
        // next.
        poseStack.popPose();
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(JadeScreenEntity entity) {
        return texture;
    }
}
