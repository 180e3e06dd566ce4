/*
 * Renders the electro slime with its model, a fixed base texture and a 0.5-block shadow. It adds
 * one layer that draws the model again with an emissive texture, but only while the entity reports
 * isCharge. The layer declares its own texture field, which hides the outer one, so the base pass
 * and the glow pass use different images.
 */
package net.galtevik.genshincraft.render.entity.mob;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.ElectroSlimeModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ElectroSlimeRenderer extends MobRenderer<ElectroSlime, ElectroSlimeModel> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/electro_slime.png");

    public ElectroSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new ElectroSlimeModel(), 0.5f);
        addLayer(new RenderLayer<>(this) {
            private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/electro_slime_emissive.png");

            @Override
            public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, ElectroSlime entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                if (entity.isCharge()) {
                    // RenderType.eyes draws the emissive image additively and unlit, so it glows
                    // regardless of packedLight. The overlay keeps the red hurt tint, with zero
                    // whiteness.
                    getParentModel().renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.eyes(texture)), packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0));
                }
            }
        });
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(ElectroSlime entity) {
        // Every electro slime uses the same base texture, whatever its state; the charged look
        // comes only from the layer above.
        return texture;
    }
}
