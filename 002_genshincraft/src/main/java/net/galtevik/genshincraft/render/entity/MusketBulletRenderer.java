/*
 * Renders the musket bullet as a trail of electro-tinted end-rod particles. Each frame it builds
 * ten particles along the bullet's path, ticks each once and draws it at once into a custom
 * translucent particle render type. The particles are never added to the particle engine, so they
 * exist only for the frame that draws them. Culling is disabled so the trail is always drawn.
 */
package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.MusketBullet;
import net.galtevik.genshincraft.misc.Helper;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.EndRodParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class MusketBulletRenderer extends EntityRenderer<MusketBullet> {
    /**
     * Computed once when the class loads, from Electro's damage colour through Helper.getColor.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public MusketBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(MusketBullet bullet, Frustum camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void render(MusketBullet musketBullet, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft minecraft = Minecraft.getInstance();
        // The END_ROD sprite set, which the end-rod provider below needs to create particles.
        SpriteSet sprites = (SpriteSet) minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.END_ROD));
        // Direction of travel; the trail is laid out along its negative.
        Vec3 forward = musketBullet.forward();
        // Created fresh each frame around the looked-up sprite set.
        EndRodParticle.Provider provider = new EndRodParticle.Provider(sprites);
        ClientLevel level = minecraft.level;
        // The level is needed to build particles; this assert only runs when assertions are
        // enabled.
        assert level != null;
        // trail of particles drawn directly behind the bullet
        for (int i = 0; i < 10; i++) {
            // Steps of 0.025 along the forward vector: i = 0 sits at the bullet and, with a unit
            // vector, i = 9 sits 0.225 blocks behind it.
            Vec3 pos = musketBullet.position().subtract(forward.scale(i * 0.025));
            Particle particle = provider.createParticle(ParticleTypes.END_ROD, level, pos.x, pos.y, pos.z, 0, 0, 0);
            // Overrides the end rod's own colour with the electro tint.
            particle.setColor(color.x, color.y, color.z);
            // One tick advances the particle's state before it is drawn this frame.
            particle.tick();
            // Writes the particle's camera-facing quad straight into the custom buffer.
            // Particle.render places it from its own world coordinates and the camera, so the
            // poseStack is not used.
            particle.render(buffer.getBuffer(CustomRenderType.type), Minecraft.getInstance().gameRenderer.getMainCamera(), partialTicks);
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(MusketBullet bullet) {
        return ResourceLocation.fromNamespaceAndPath("", "");
    }

    /**
     * Subclasses RenderType so the static field below can reach its protected state shards such as
     * LIGHTMAP.
     */
    private static final class CustomRenderType extends RenderType {
        /**
         * Particle vertex format and quads, to match what Particle.render writes. Uses the
         * particle shader, the particle atlas without blur or mipmaps, alpha blending that is on
         * during setup and off on clear, and the lightmap, with a 256-byte buffer and no crumbling
         * or sorting.
         */
        private static final RenderType type = RenderType.create("musket_bullet", DefaultVertexFormat.PARTICLE,
                VertexFormat.Mode.QUADS, 256, false, false,
                RenderType.CompositeState.builder().setShaderState(new RenderStateShard.ShaderStateShard(GameRenderer::getParticleShader))
                        .setTextureState(new RenderStateShard.TextureStateShard(TextureAtlas.LOCATION_PARTICLES, false, false))
                        .setTransparencyState(new RenderStateShard.TransparencyStateShard("default_transparency", () -> {
                            RenderSystem.enableBlend();
                            RenderSystem.defaultBlendFunc();
                        }, RenderSystem::disableBlend))
                        .setLightmapState(CustomRenderType.LIGHTMAP).createCompositeState(false));

        /**
         * Passes every argument unchanged to RenderType's protected constructor.
         */
        private CustomRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
