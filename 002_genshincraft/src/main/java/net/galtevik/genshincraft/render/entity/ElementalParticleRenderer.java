package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.entity.ElementalParticle;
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
 * Draws no model. Each frame it leaves a cloud particle in the orb's element colour at its eye
 * height, so the flying orb shows as a short trail.
 */
public class ElementalParticleRenderer extends EntityRenderer<ElementalParticle> {
    /**
     * Used when the orb has no colour, which is the case for the neutral element.
     */
    private static final Vector3f white = new Vector3f(1f, 1f, 1f);

    public ElementalParticleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ElementalParticle entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // Vanilla cloud sprites, looked up on every frame.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // A null colour falls back to white instead of failing.
        Vector3f color = entity.color != null ? entity.color : white;
        // Blends last and current tick position by partialTicks; at 0.5 the particle lands halfway
        // between them, so the trail stays smooth above 20 frames per second.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        CustomCloudParticle cloud = new CustomCloudParticle(mc.level, x, y + entity.getEyeHeight(), z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
        // Five ticks is a quarter second at 20 ticks per second, which is long enough for the
        // particles from earlier frames to line up behind the orb.
        cloud.setLifetime(5);
        mc.particleEngine.add(cloud);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(ElementalParticle entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
