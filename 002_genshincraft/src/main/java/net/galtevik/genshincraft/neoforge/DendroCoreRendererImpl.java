/*
 * Draws the dendro core entity with a NeoForge OBJ model. The model is loaded and baked once into
 * static fields, and every renderer instance shares it. A hyperbloom core is not drawn as a model
 * here; it is queued for ParticlesRenderer instead. Otherwise the model is scaled, bobbed and spun
 * inside a pushed pose, which is popped afterwards.
 */
package net.galtevik.genshincraft.neoforge;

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
     * Static initialisation loads the OBJ from LOCATION when the class is first used, and the next
     * field bakes it with a standalone context keyed by the same location.
     */
    private static final ObjModel DendroCoreModel = ObjLoader.INSTANCE.loadModel(new ObjModel.ModelSettings(LOCATION, true, true, true, false, null));
    private static final CompositeRenderable DendroCoreRenderable = DendroCoreModel.bakeRenderable(StandaloneGeometryBakingContext.create(LOCATION));

    public DendroCoreRendererImpl(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Render types come from DendroCoreRenderer.CustomRenderType.create for each texture in the
     * baked model.
     */
    private ITextureRenderTypeLookup getRenderTypeLookup() {
        return DendroCoreRenderer.CustomRenderType::create;
    }

    @Override
    public void render(@NotNull DendroCore entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Queues a Hyperbloom entry that carries the partial tick, and skips the model for this
        // frame.
        if (entity.isHyperbloom()) {
            ParticlesRenderer.renders.add(new ParticlesRenderer.Hyperbloom(entity, partialTick));
        } else {
            poseStack.pushPose();
            poseStack.scale(2.5f, 2.5f, 2.5f);
            // The offset is sin(...) * 0.05 + 0.04, between -0.01 and 0.09, and 2.5 times that
            // after the scale above. One bob cycle takes about 63 ticks (2π × 10), and bobOffs
            // shifts each core's phase.
            poseStack.translate(0.0F, Mth.sin((entity.getAge() + partialTick) / 10.0F + entity.bobOffs) * 0.05F + 0.04F, 0.0F);
            // Axis.rotation takes radians, so getSpin(partialTick) gives the yaw in radians around
            // the vertical axis.
            poseStack.mulPose(Axis.YP.rotation(entity.getSpin(partialTick)));
            DendroCoreRenderable.render(poseStack, buffer, getRenderTypeLookup(), packedLight, OverlayTexture.NO_OVERLAY, partialTick, CompositeRenderable.Transforms.EMPTY);
            // Popping restores the pose stack so that the scale, offset and spin do not carry over
            // to later renders.
            poseStack.popPose();
        }
    }
}
