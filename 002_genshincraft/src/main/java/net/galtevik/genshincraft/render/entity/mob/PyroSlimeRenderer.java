/*
 * Renders the pyro slime with its model, a fixed texture and a 0.5-block shadow, plus a layer that
 * glows while the entity reports isFire. Unlike the electro slime's layer, this one declares no
 * texture of its own. Here texture resolves to the outer base image, so the glow pass draws the
 * same pyro_slime.png again rather than a separate emissive map.
 */
package net.galtevik.genshincraft.render.entity.mob;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.PyroSlimeModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class PyroSlimeRenderer extends MobRenderer<PyroSlime, PyroSlimeModel> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/pyro_slime.png");

    public PyroSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new PyroSlimeModel(), 0.5f);
        addLayer(new RenderLayer<>(this) {
            @Override
            public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PyroSlime entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                if (entity.isFire()) {
                    // Drawing through RenderType.eyes adds the base texture a second time,
                    // additively and without lighting, which brightens the whole slime. The
                    // overlay coords keep the hurt flash, with zero whiteness.
                    getParentModel().renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.eyes(texture)), packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0));
                }
            }
        });
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(PyroSlime entity) {
        return texture;
    }
}
