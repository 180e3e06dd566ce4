/*
 * Draws the raincutter sword model upside down and two blocks up, with its animation driven by the
 * sword's age. When the sword has an owner, it is anchored to the owner's interpolated position
 * instead of its own.
 */
package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.render.entity.model.RaincutterSwordModel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.jetbrains.annotations.NotNull;

public class RaincutterSwordRenderer extends EntityRenderer<RaincutterSword> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/raincutter.png");
    private final RaincutterSwordModel model = new RaincutterSwordModel();

    public RaincutterSwordRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(@NotNull RaincutterSword sword, float yaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Without an owner, the model stays at the sword entity's position as set up by the
        // dispatcher.
        if (sword.getOwner() != null) {
            Player player = sword.getOwner();
            Vec3 vec3 = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
            // Includes the owner renderer's render offset, so the sword follows any visual shift
            // that renderer applies.
            Vec3 vec31 = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(player).getRenderOffset(player, partialTicks);
            double x = Mth.lerp(partialTicks, player.xOld, player.getX()) + vec31.x();
            double y = Mth.lerp(partialTicks, player.yOld, player.getY()) + vec31.y();
            double z = Mth.lerp(partialTicks, player.zOld, player.getZ()) + vec31.z();
            // re-anchor the pose from the sword's position to the owner's interpolated position
            poseStack.popPose();
            // Popping removes the dispatcher's translation to the sword, and pushing a new pose
            // keeps the stack at the same depth for the dispatcher's later pop. The new
            // translation is camera-relative: an owner at x = 10 seen from a camera at x = 8 gives
            // an offset of 2.
            poseStack.pushPose();
            poseStack.translate(x - vec3.x, y - vec3.y, z - vec3.z);
        }
        // Only the age argument is given, as tickCount plus partialTicks, so the animation runs
        // smoothly between ticks.
        model.setupAnim(sword, 0, 0, sword.tickCount + partialTicks, 0, 0);
        poseStack.pushPose();
        // A half turn about the Z axis turns the model upside down.
        poseStack.mulPose(Axis.ZN.rotation(3.1415927f));
        // Applied after the half turn, so local -2 on Y moves the model two blocks upward in world
        // terms.
        poseStack.translate(0, -2, 0);
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutout(texture)), 15728880, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull RaincutterSword raincutterSword) {
        return texture;
    }
}
