/*
 * Draws the Guoba entity from an OBJ model on NeoForge, overriding the shared renderer's render
 * method. The model is loaded and baked once, when the class first loads, and every frame reuses
 * that baked renderable with the pose stack scaled and turned by the entity's yaw.
 */
package net.galtevik.genshincraft.neoforge;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.entity.Guoba;
import net.galtevik.genshincraft.render.entity.GuobaRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.geometry.StandaloneGeometryBakingContext;
import net.neoforged.neoforge.client.model.obj.ObjLoader;
import net.neoforged.neoforge.client.model.obj.ObjModel;
import net.neoforged.neoforge.client.model.renderable.CompositeRenderable;

import org.jetbrains.annotations.NotNull;

public class GuobaRendererImpl extends GuobaRenderer {
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("genshincraft", "models/entity/guoba.obj");
    private static final ObjModel model = ObjLoader.INSTANCE.loadModel(new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
    /**
     * Baking needs the loaded model, so these two static fields must stay in this order.
     */
    private static final CompositeRenderable renderable = model.bakeRenderable(StandaloneGeometryBakingContext.create(LOCATION));

    public GuobaRendererImpl(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void render(@NotNull Guoba pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        // pushPose and popPose confine the 1.5x scale and the yaw turn around the negative Y axis
        // to this draw, so later entities get an unchanged pose stack.
        pPoseStack.pushPose();
        pPoseStack.scale(1.5F, 1.5F, 1.5F);
        pPoseStack.mulPose(Axis.YN.rotationDegrees(pEntityYaw));
        // super.render is not called, so only the OBJ model is drawn; the cutout render type
        // discards fully transparent texels.
        renderable.render(pPoseStack, pBuffer, RenderType::entityCutout, pPackedLight, OverlayTexture.NO_OVERLAY, pPartialTicks, CompositeRenderable.Transforms.EMPTY);
        pPoseStack.popPose();
    }
}
