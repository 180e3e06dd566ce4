/*
 * Draws the floral ring entirely with particles. Each frame it places eight short-lived cloud
 * particles in a spinning ring at the entity's position, interpolated between ticks. No geometry
 * is drawn, and the texture it reports is an empty location.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.entity.FloralRing;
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Draws no model. Each frame it spawns a spinning ring of dendro-coloured cloud particles around
 * the interpolated entity position.
 */
public class FloralRingRenderer extends EntityRenderer<FloralRing> {
    /**
     * Computed once when the class loads, by passing Dendro's damage colour through
     * Helper.getColor, and shared by every renderer instance.
     */
    private static final Vector3f color = Helper.getColor(new Dendro().getDamageColor());

    public FloralRingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(FloralRing entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Blends the last tick's position with the current one. For example, partialTicks 0.5,
        // xOld 10 and getX() 11 give x = 10.5, so the ring moves smoothly between ticks.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        // A unit vector, so the ring has a radius of one block around the centre, which sits half
        // a block above the entity.
        var vector = new Vec3(1D, 0D, 0D);
        for (int j = 0; j < 8; j++) {
            // 8 points around a full circle; the whole ring spins 20 degrees per tick.
            Vec3 point = vector.yRot(Mth.PI * 2 / 8 * j + (entity.tickCount + partialTicks) * Mth.DEG_TO_RAD * 20).add(x, y + 0.5, z);
            CustomCloudParticle cloud = new CustomCloudParticle(mc.level, point.x, point.y, point.z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
            // A new ring is spawned on every frame, so this short lifetime keeps the ring from
            // smearing into a filled disc. For example, j = 2 with tickCount 9 and partialTicks 0
            // gives an angle of 90 + 180 = 270 degrees.
            cloud.setLifetime(2);
            mc.particleEngine.add(cloud);
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(FloralRing entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
