/*
 * Frost-field renderer that draws nothing into the buffers it receives and instead adds particles
 * to the client particle engine on every frame. The ring is centred on the sword's current tick
 * position, without partial-tick blending. Its angle advances with tickCount, so it steps from
 * tick to tick rather than turning smoothly between ticks.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.misc.Helper;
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
import org.joml.Vector3f;

/**
 * Draws no model. Each frame it spawns a turning ring of cryo-coloured cloud particles marking the
 * frost field around the sword.
 */
public class ChonghuasLayeredFrostSwordRenderer extends EntityRenderer<ChonghuasLayeredFrostSword> {
    /**
     * Cryo damage colour, resolved once at class load.
     */
    private static final Vector3f color = Helper.getColor(new Cryo().getDamageColor());

    public ChonghuasLayeredFrostSwordRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(ChonghuasLayeredFrostSword entity, Frustum camera, double camX, double camY, double camZ) {
        // Never culled by the camera frustum, so the ring keeps spawning even when the sword
        // itself is off screen.
        return true;
    }

    @Override
    public void render(ChonghuasLayeredFrostSword entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Radius 3 matches the horizontal reach of the sword's hit.
        var vector = new Vec3(3D, 0D, 0D);
        // Twelve points, 30 degrees apart.
        for (int j = 0; j < 12; j++) {
            // The angle is j steps plus 4 degrees per tick; for example, j 3 and tickCount 10 give
            // 90 plus 40, so 130 degrees around the centre.
            Vec3 point = vector.yRot(Mth.PI * 2 / 12 * j + entity.tickCount * Mth.DEG_TO_RAD * 4).add(entity.getX(), entity.getY(), entity.getZ());
            CustomCloudParticle cloud = new CustomCloudParticle(mc.level, point.x, point.y, point.z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
            // Particles last two ticks, so the ring fades soon after rendering stops.
            cloud.setLifetime(2);
            mc.particleEngine.add(cloud);
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(ChonghuasLayeredFrostSword entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
