/*
 * Renders the lightning rose lantern as its model at full brightness. Each frame it also lays an
 * 11 by 11 grid of electro-tinted cloud particles two blocks below the lantern. Culling is
 * switched off, so the particle grid keeps being spawned whenever the renderer is invoked.
 */
package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.galtevik.genshincraft.render.entity.model.LightningRoseLanternModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.renderer.entity.EntityRenderer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class LightningRoseLanternRenderer extends EntityRenderer<LightningRoseLantern> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/lightning_rose.png");
    private final LightningRoseLanternModel model = new LightningRoseLanternModel();
    /**
     * Computed once when the class loads, from Electro's damage colour through Helper.getColor.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public LightningRoseLanternRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRender(@NotNull LightningRoseLantern lantern, @NotNull Frustum camera, double camX, double camY, double camZ) {
        // Returning true skips the frustum test, so render runs even when the lantern's own
        // bounding box is off screen.
        return true;
    }

    @Override
    public void render(@NotNull LightningRoseLantern lantern, float yaw, float partialTicks, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        // Draws with the pose stack exactly as the dispatcher passes it in, with no extra
        // transform, using the cutout render type, full-bright light and an opaque white tint.
        model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutout(texture)), 15728880, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        Minecraft minecraft = Minecraft.getInstance();
        SpriteSet sprites = (SpriteSet) minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        // Uses the current tick position with no partial-tick interpolation, so the grid follows
        // the lantern in tick-sized steps.
        double y = lantern.getY() - 2.0;
        // 11x11 grid of particles below the lantern
        for (int i = -5; i < 6; i++) {
            for (int j = -5; j < 6; j++) {
                // i and j run from -5 to 5, and dividing by 2.0 gives offsets from -2.5 to 2.5 in
                // half-block steps. That makes 121 particles covering a 5 by 5 block square.
                CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, lantern.getX() + i / 2.0f, y, lantern.getZ() + j / 2.0f, 0, 0, 0, sprites, color.x, color.y, color.z, 1.0f);
                // A new grid is spawned each frame, so a two-tick lifetime stops old grids from
                // piling up.
                particle.setLifetime(2);
                minecraft.particleEngine.add(particle);
            }
        }
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull LightningRoseLantern lantern) {
        return texture;
    }
}
