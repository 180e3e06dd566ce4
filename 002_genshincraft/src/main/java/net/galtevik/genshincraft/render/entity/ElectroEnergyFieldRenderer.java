package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.ElectroEnergyField;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Draws no model. Each frame it covers the field's 6 by 6 block footprint with short-lived,
 * electro-coloured cloud particles.
 */
public class ElectroEnergyFieldRenderer extends EntityRenderer<ElectroEnergyField> {
    /**
     * Computed once when the class loads and shared by every field this renderer draws.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public ElectroEnergyFieldRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ElectroEnergyField field, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // Sprites of the vanilla cloud particle, looked up by registry key on every frame;
        // CustomCloudParticle is given the whole set.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // 7x7 grid, one block apart, from edge to edge of the field
        for (int i = -3; i < 4; i++) {
            for (int j = -3; j < 4; j++) {
                // Uses the tick position, not an interpolated one, and ignores poseStack, so the
                // particles sit in world coordinates and the grid moves only in whole-tick steps.
                CustomCloudParticle cloud = new CustomCloudParticle(mc.level, field.getX() + i, field.getY(), field.getZ() + j, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
                // Two ticks of life: the field only shows while it keeps being rendered.
                cloud.setLifetime(2);
                mc.particleEngine.add(cloud);
            }
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(ElectroEnergyField field) {
        // render here never draws with a texture, so this path is not read by it.
        return ResourceLocation.withDefaultNamespace("");
    }
}
