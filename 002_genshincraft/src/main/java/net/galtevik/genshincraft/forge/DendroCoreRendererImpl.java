/*
 * Renders the dendro core entity on NeoForge from an OBJ model, drawn scaled, bobbing and
 * spinning. A core in the hyperbloom state is not drawn as the model; it is queued for
 * ParticlesRenderer instead.
 */
package net.galtevik.genshincraft.forge;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.galtevik.genshincraft.render.entity.DendroCoreRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.client.model.geometry.StandaloneGeometryBakingContext;
import net.neoforged.neoforge.client.model.obj.ObjLoader;
import net.neoforged.neoforge.client.model.obj.ObjModel;
import net.neoforged.neoforge.client.model.renderable.CompositeRenderable;
import net.neoforged.neoforge.client.model.renderable.ITextureRenderTypeLookup;

import org.jetbrains.annotations.NotNull;

public class DendroCoreRendererImpl extends DendroCoreRenderer {
    private static final ResourceLocation LOCATION = ResourceLocation.fromNamespaceAndPath("genshincraft", "models/entity/dendro_core.obj");
    /**
     * The model is loaded and baked in static initialisers, once for the class, and shared by
     * every renderer instance; LOCATION serves both as the OBJ file and as the baking context.
     */
    private static final ObjModel DendroCoreModel = ObjLoader.INSTANCE.loadModel(
            new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
    private static final CompositeRenderable DendroCoreRenderable = DendroCoreModel.bakeRenderable(StandaloneGeometryBakingContext.create(LOCATION));

    public DendroCoreRendererImpl(EntityRendererProvider.Context context) {
        super(context);
    }

    private ITextureRenderTypeLookup getRenderTypeLookup() {
        // CustomRenderType.create picks the render type for each texture of the model.
        return CustomRenderType::create;
    }

    @Override
    public void render(@NotNull DendroCore entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        if (entity.isHyperbloom()) {
            // The hyperbloom effect is only queued here; ParticlesRenderer draws it later from the
            // entity and the partial tick.
            ParticlesRenderer.renders.add(new ParticlesRenderer.Hyperbloom(entity, partialTick));
        } else {
            poseStack.pushPose();
            poseStack.scale(2.5F, 2.5F, 2.5F);
            // The bob height is sin((age + partialTick) / 10 + bobOffs) * 0.05 + 0.04. After the
            // 2.5 scale this is -0.025 to 0.225 blocks, with one cycle about every 63 ticks;
            // bobOffs keeps separate cores out of step.
            poseStack.translate(0.0F, Mth.sin((entity.getAge() + partialTick) / 10.0F + entity.bobOffs) * 0.05F + 0.04F, 0.0F);
            poseStack.mulPose(Axis.YP.rotation(entity.getSpin(partialTick)));
            DendroCoreRenderable.render(poseStack, buffer, getRenderTypeLookup(), packedLight, OverlayTexture.NO_OVERLAY, partialTick, CompositeRenderable.Transforms.EMPTY);
            poseStack.popPose();
        }
    }
}
