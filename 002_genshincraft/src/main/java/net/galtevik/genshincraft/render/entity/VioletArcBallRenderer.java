/*
 * Shows the arc ball as one Electro-coloured cloud particle spawned every frame at the entity's
 * interpolated eye position. Each cloud lasts only two ticks, so the trail is shorter than one
 * with longer-lived clouds.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.VioletArcBall;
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

public class VioletArcBallRenderer extends EntityRenderer<VioletArcBall> {
    /**
     * Computed once when the class loads from the Electro damage colour; the same value drives
     * every cloud's red, green and blue.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public VioletArcBallRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull VioletArcBall entity) {
        // The overridden render never calls the superclass, so drawing does not use this location.
        return ResourceLocation.withDefaultNamespace("");
    }

    @Override
    public void render(@NotNull VioletArcBall entity, float entityYaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // Takes the vanilla cloud sprites by registry key so the custom particle looks like a
        // standard cloud.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Interpolates between last tick's position and the current one so the particle follows
        // the ball without jitter between ticks.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        CustomCloudParticle cloud = new CustomCloudParticle(mc.level, x, y + entity.getEyeHeight(), z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
        // With one cloud added per frame, at 60 frames per second about 40 are alive at any
        // moment.
        cloud.setLifetime(2);
        mc.particleEngine.add(cloud);
    }
}
