/*
 * Draws the Guoba entity from an OBJ model. The model is loaded through ObjLoader and baked once
 * into static fields shared by all instances; render() then scales it by 1.5, turns it by the
 * entity's yaw and draws it.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.entity.Guoba;
import net.galtevik.genshincraft.fabric.obj.CompositeRenderable;
import net.galtevik.genshincraft.fabric.obj.ObjLoader;
import net.galtevik.genshincraft.fabric.obj.ObjModel;
import net.galtevik.genshincraft.fabric.obj.StandaloneGeometryBakingContext;
import net.galtevik.genshincraft.render.entity.GuobaRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import com.mojang.math.Axis;

import org.jetbrains.annotations.NotNull;

public class GuobaRendererImpl extends GuobaRenderer {
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("genshincraft","models/entity/guoba.obj");
    private static final ObjModel model = ObjLoader.INSTANCE.loadModel(
            new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
    /**
     * Baking reads model, so this field must stay declared after it; static fields initialize in
     * textual order, once per class.
     */
    private static final CompositeRenderable renderable = model.bakeRenderable(
            StandaloneGeometryBakingContext.create(LOCATION));
    public GuobaRendererImpl(EntityRendererProvider.Context ctx) {
        super(ctx);
    }
    @Override
    public void render(@NotNull Guoba entity, float yaw, float tickDelta, PoseStack matrices, @NotNull MultiBufferSource vertexConsumers, int light) {
        // pushPose and popPose bracket the scale and rotation so they do not carry over into
        // whatever is rendered after this entity.
        matrices.pushPose();
        matrices.scale(1.5F,1.5F,1.5F);
        matrices.mulPose(Axis.YN.rotationDegrees(yaw));
        // Drawn with RenderType::entityCutout as the render type, the given light, and
        // OverlayTexture.NO_OVERLAY as the overlay, with no extra transforms.
        renderable.render(matrices,vertexConsumers,RenderType::entityCutout,light,OverlayTexture.NO_OVERLAY,tickDelta,CompositeRenderable.Transforms.EMPTY);
        matrices.popPose();
    }
}
