/*
 * Draws the pyronado's model spinning about its vertical axis at full brightness. Culling is
 * turned off, and the spin angle comes from the entity for each partial tick.
 */
package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.PyronadoEntity;
import net.galtevik.genshincraft.render.entity.model.PyronadoModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.jetbrains.annotations.NotNull;

public class PyronadoRenderer extends EntityRenderer<PyronadoEntity> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/pyronado.png");
    private final PyronadoModel model = new PyronadoModel();

    public PyronadoRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(PyronadoEntity entity, Frustum camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void render(@NotNull PyronadoEntity pyronado, float yaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Model coordinates run with Y downward from the feet at 24 pixels, or 1.5 blocks.
        // Flipping X and Y and then shifting by about 1.5 blocks puts the model's feet at the
        // entity's position.
        poseStack.scale(-1, -1, 1);
        // renderTick(partialTicks) gives an angle in radians, so the spin advances smoothly
        // between ticks.
        poseStack.mulPose(Axis.YN.rotation(pyronado.renderTick(partialTicks)));
        // 1.501 rather than 1.5 lifts the model a hair above the ground plane.
        poseStack.translate(0, -1.501f, 0);
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutout(texture)), 15728880, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        // Balances the push above so the flip, rotation and shift stay local to this model.
        poseStack.popPose();
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull PyronadoEntity pyronadoEntity) {
        return texture;
    }
}
