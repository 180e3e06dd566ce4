/*
 * Entity renderer whose only output is client particles. It never touches the pose stack or buffer
 * source it is given. It adds its particle straight to the client's particle engine, using the
 * sprites of the vanilla cloud particle. Because it spawns on each rendered frame, the particle
 * count follows the frame rate, not the tick rate.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.entity.AnemoButterfly;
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
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Draws no model. Each frame it spawns one anemo-coloured cloud particle at the butterfly's eye
 * height.
 */
public class AnemoButterflyRenderer extends EntityRenderer<AnemoButterfly> {
    /**
     * Computed once when the class loads; its x, y and z are passed as the particle's colour
     * components.
     */
    private static final Vector3f color = Helper.getColor(new Anemo().getDamageColor());

    public AnemoButterflyRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(AnemoButterfly entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Interpolates between the last tick and the current one so the particle follows smoothly;
        // partialTicks 0.25 with xOld 10 and x 12 gives 10.5.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        CustomCloudParticle cloud = new CustomCloudParticle(mc.level, x, y + entity.getEyeHeight(), z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
        // A particle is added on every rendered frame; the 5-tick lifetime limits how many overlap.
        cloud.setLifetime(5);
        // At 60 frames per second and 20 ticks per second, about 15 of these five-tick particles
        // are alive at once.
        mc.particleEngine.add(cloud);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(AnemoButterfly entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
