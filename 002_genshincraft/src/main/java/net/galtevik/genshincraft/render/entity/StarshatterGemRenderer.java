/*
 * Shows the gem as one Geo-coloured cloud particle spawned every frame at the entity's
 * interpolated eye position. Each cloud lasts five ticks, so the clouds left behind form a trail
 * while the entity moves.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.entity.StarshatterGem;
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

public class StarshatterGemRenderer extends EntityRenderer<StarshatterGem> {
    /**
     * Computed once when the class loads from the Geo damage colour and used as the red, green and
     * blue of each cloud.
     */
    private static final Vector3f color = Helper.getColor(new Geo().getDamageColor());

    public StarshatterGemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(StarshatterGem entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // Reuses the vanilla cloud sprites, looked up by the cloud particle's registry key.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Interpolates between last tick's position and the current one so the spawn point follows
        // the entity smoothly between ticks.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        // The cloud sits at eye height and has zero velocity, so it stays where it was spawned.
        CustomCloudParticle cloud = new CustomCloudParticle(mc.level, x, y + entity.getEyeHeight(), z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
        // Since one cloud is added per frame, at 60 frames per second about 100 are alive at once
        // over five ticks.
        cloud.setLifetime(5);
        mc.particleEngine.add(cloud);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(StarshatterGem entity) {
        // render never calls the superclass, so this location is not used for drawing.
        return ResourceLocation.withDefaultNamespace("");
    }
}
