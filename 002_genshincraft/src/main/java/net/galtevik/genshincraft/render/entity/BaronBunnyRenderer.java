package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.entity.BaronBunny;
import net.galtevik.genshincraft.render.entity.model.BaronBunnyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the bunny model turned to the entity's yaw, posed by its looping animation.
 */
public class BaronBunnyRenderer extends EntityRenderer<BaronBunny> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/baron_bunny.png");
    /**
     * One model per renderer. setupAnim changes its pose right before each draw, so each bunny's
     * pose is used before the next is set.
     */
    private final BaronBunnyModel model = new BaronBunnyModel();

    public BaronBunnyRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(@NotNull BaronBunny bunny, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Age plus partialTicks lets the animation move smoothly between ticks.
        model.setupAnim(bunny, 0, 0, bunny.tickCount + partialTicks, 0, 0);
        poseStack.pushPose();
        // 180 minus yaw turns the model's front toward the entity's facing.
        poseStack.mulPose(Axis.YP.rotationDegrees(180 - entityYaw));
        // Model parts use a downward Y axis, so X and Y are mirrored to stand the model upright.
        // The -1.501 shift then puts the model's base at y 24 on the entity's feet.
        poseStack.scale(-1, -1, 1);
        // 24 pixels / 16 = 1.5 blocks.
        poseStack.translate(0, -1.501f, 0);
        // A white tint keeps the texture's colours, and NO_OVERLAY leaves out the hurt tint.
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutout(texture)), packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        // Matches pushPose, so the caller's stack is left as it was.
        poseStack.popPose();
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull BaronBunny bunny) {
        return texture;
    }
}
