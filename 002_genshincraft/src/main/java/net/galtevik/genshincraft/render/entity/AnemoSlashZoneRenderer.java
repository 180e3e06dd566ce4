package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.entity.AnemoSlashZone;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Draws no model. Each frame it spawns a turning ring of cloud particles on the zone's edge, in
 * the colour of the element the zone has taken on.
 */
public class AnemoSlashZoneRenderer extends EntityRenderer<AnemoSlashZone> {

    public AnemoSlashZoneRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(AnemoSlashZone entity, Frustum camera, double camX, double camY, double camZ) {
        // The ring is far wider than the 1-block box, so it is drawn even when the box is off
        // screen.
        return true;
    }

    @Override
    public void render(AnemoSlashZone entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // The vanilla cloud particle's sprite set gives the particles their cloud look.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Radius 5 matches the horizontal reach of the zone's hits.
        var vector = new Vec3(5D, 0D, 0D);
        // For example, points sit 22.5 degrees apart, and at tickCount 10 the ring has turned 40
        // degrees; a full turn takes 90 ticks.
        for (int j = 0; j < 16; j++) {
            // 16 points around a full circle; the whole ring turns 4 degrees per tick.
            Vec3 point = vector.yRot(Mth.PI * 2 / 16 * j + entity.tickCount * Mth.DEG_TO_RAD * 4).add(entity.getX(), entity.getY(), entity.getZ());
            // The colour is read from the entity on every frame, so a change of element shows on
            // the next frame.
            CustomCloudParticle cloud = new CustomCloudParticle(mc.level, point.x, point.y, point.z, 0, 0, 0, sprites, entity.color.x, entity.color.y, entity.color.z, 1f);
            // Two ticks of life: the ring only lasts while the zone keeps being rendered.
            cloud.setLifetime(2);
            mc.particleEngine.add(cloud);
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(AnemoSlashZone entity) {
        // An empty path in the default namespace; nothing is drawn, so no texture is bound.
        return ResourceLocation.withDefaultNamespace("");
    }
}
