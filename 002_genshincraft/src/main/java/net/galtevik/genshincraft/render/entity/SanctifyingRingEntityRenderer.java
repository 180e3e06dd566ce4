/*
 * Draws an Electro-coloured ring of cloud sprites around the entity, using neither the pose stack
 * nor a texture. Each frame it interpolates the entity position, then reads and writes the
 * entity's animate flag based on tickCount. That flag picks one of two paths. While animating, it
 * spawns short-lived particles into the particle engine on a ring that widens each tick. While
 * idle, it draws seven clouds straight into a custom particle render type. The flag lives on the
 * entity, so it carries the animation state from one frame to the next.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.SanctifyingRingEntity;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class SanctifyingRingEntityRenderer extends EntityRenderer<SanctifyingRingEntity> {
    /**
     * Computed once when the class loads and shared by every instance; its x, y and z are passed
     * to each cloud as red, green and blue.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public SanctifyingRingEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(SanctifyingRingEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        var mc = Minecraft.getInstance();
        // Looks up the vanilla cloud sprite set by its registry key, so the custom clouds reuse
        // the standard cloud sprites.
        SpriteSet sprites = mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));

        // Unit-length radius along x; rotating it about the y axis gives each ring point, and
        // scaling it widens the ring.
        var vector = new Vec3(1D, 0D, 0D);
        // Blends last tick's position with the current one so the ring moves smoothly between
        // ticks.
        double x = Mth.lerp(partialTicks, entity.xOld, entity.getX()), y = Mth.lerp(partialTicks, entity.yOld, entity.getY()), z = Mth.lerp(partialTicks, entity.zOld, entity.getZ());
        // every 30 ticks the ring expands outward over a few ticks
        if (entity.animate) {
            // The flag clears only when a frame is rendered during a tick divisible by 5. If no
            // frame lands on that tick, the expansion keeps cycling.
            if (entity.tickCount % 5 == 0) {
                entity.animate = false;
            }
            // Radius is 1 to 5 blocks. After the flag is set at tick 30, ticks 31 to 34 give radii
            // 2, 3, 4 and 5, and tick 35 clears the flag back to radius 1.
            vector = vector.scale((entity.tickCount % 5) + 1);
        }
        // This runs after the clearing check, so on a multiple of 30 (also a multiple of 5) the
        // flag is set again in the same frame and stays on for that whole tick.
        if (entity.tickCount % 30 == 0) {
            entity.animate = true;
        }
        if (entity.animate) {
            // The step PI*4/28 equals PI/7, so 14 points cover a full circle. The tick term turns
            // the ring 4 degrees per tick. Because this runs every frame, the particle count grows
            // with frame rate.
            for (int j = 0; j < 14; j++) {
                Vec3 point = vector.yRot(Mth.PI * 4 / 28 * j + entity.tickCount * Mth.DEG_TO_RAD * 4).add(x, y, z);
                CustomCloudParticle cloud = new CustomCloudParticle(mc.level, point.x, point.y, point.z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
                cloud.setLifetime(3);
                mc.particleEngine.add(cloud);
            }
        } else {
            // idle ring is drawn directly each frame instead of spawning particles
            for (int j = 0; j < 7; j++) {
                // The step PI*4/14 equals 2*PI/7, so 7 points cover the full circle. The radius is
                // always 1 here, since the vector is only scaled by 1 when the flag has just
                // cleared.
                Vec3 point = vector.yRot(Mth.PI * 4 / 14 * j + entity.tickCount * Mth.DEG_TO_RAD * 4).add(x, y, z);
                CustomCloudParticle cloud = new CustomCloudParticle(mc.level, point.x, point.y, point.z, 0, 0, 0, sprites, color.x, color.y, color.z, 1f);
                // These clouds are ticked once and drawn but never added to the particle engine,
                // so each one lasts only for this frame.
                cloud.tick();
                // Draws into the buffer for the custom particle render type, facing the main
                // camera.
                cloud.render(buffer.getBuffer(CustomRenderType.type), Minecraft.getInstance().gameRenderer.getMainCamera(), partialTicks);
            }
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(SanctifyingRingEntity entity) {
        // render never asks for this location; it draws with particle sprites instead.
        return ResourceLocation.withDefaultNamespace("");
    }

    /**
     * Subclasses RenderType so that create, the nested state-shard classes and LIGHTMAP can be
     * named without qualification.
     */
    private static final class CustomRenderType extends RenderType {
        /**
         * Particle vertex format as quads, with a 256-byte buffer, the particle shader and the
         * particle atlas. Standard alpha blending is enabled before drawing and disabled after,
         * and the lightmap is applied.
         */
        private static final RenderType type = create("sanctifying_ring", DefaultVertexFormat.PARTICLE, VertexFormat.Mode.QUADS, 256, false, false, RenderType.CompositeState.builder().setShaderState(new ShaderStateShard(GameRenderer::getParticleShader)).setTextureState(new TextureStateShard(TextureAtlas.LOCATION_PARTICLES, false, false)).setTransparencyState(new TransparencyStateShard("default_transparency", () -> {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        }, RenderSystem::disableBlend)).setLightmapState(LIGHTMAP).createCompositeState(false));

        private CustomRenderType(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
            super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
        }
    }
}
