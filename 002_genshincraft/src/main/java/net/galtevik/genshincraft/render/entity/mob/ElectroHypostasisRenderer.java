/*
 * Draws the Electro Hypostasis as a GeckoLib model enlarged 2.5 times. While the entity is
 * activated, it also draws stacked rings of particles around the model's core bone, and during a
 * laser attack it adds four horizontal particle beams. The particles are End Rod particles built
 * on the spot, tinted with the Electro damage color, ticked once and written straight into a
 * custom particle render type. They therefore exist only for the frame being drawn and never enter
 * the particle engine. The yaw that applyRotations uses to pose the model is recomputed in
 * renderLaser, so the beam origins follow the rotated bones.
 */
package net.galtevik.genshincraft.render.entity.mob;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.galtevik.genshincraft.misc.Helper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.EndRodParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ElectroHypostasisRenderer extends GeoEntityRenderer<ElectroHypostasis> {
    /**
     * RGB tint shared by every particle this renderer draws, computed once at class load from a
     * new Electro element's damage color.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public ElectroHypostasisRenderer(EntityRendererProvider.Context context) {
        // The defaulted GeckoLib model takes its geometry, texture and animation paths from the
        // single genshincraft:electro_hypostasis id.
        super(context, new DefaultedEntityGeoModel<>(ResourceLocation.fromNamespaceAndPath("genshincraft", "electro_hypostasis")));
    }

    @Override
    public boolean shouldRender(ElectroHypostasis entity, Frustum frustum, double camX, double camY, double camZ) {
        // Visibility depends only on the entity's own check against the camera position; the
        // frustum argument is never consulted.
        return entity.shouldRender(camX, camY, camZ);
    }

    @Override
    protected void applyRotations(ElectroHypostasis entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick, float scale) {
        // Turns the model about the negative Y axis by the interpolated body yaw minus 90 degrees;
        // renderLaser repeats this yaw term so the beam origins line up with the posed bones.
        poseStack.mulPose(Axis.YN.rotationDegrees(Mth.lerp(partialTick, entity.yRotO, entity.getYRot()) - 90.0F));
        if (!entity.inLaserAttack()) return;
        // During a laser attack an extra spin, given in radians and read at partial tick 0, is
        // stacked on top of the yaw.
        poseStack.mulPose(Axis.YN.rotation(entity.getRotation(0)));
    }

    @Override
    public void preRender(PoseStack poseStack, ElectroHypostasis animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // Scaling after super applies the 2.5 factor to every bone; the core height in
        // actuallyRender and the 0.15625 (2.5/16) factor in renderLaser assume this same scale.
        poseStack.scale(2.5f, 2.5f, 2.5f);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, ElectroHypostasis animatable, BakedGeoModel model, @Nullable RenderType renderType, MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // The model itself is always drawn; rings and beams appear only while the entity is
        // activated.
        if (!animatable.isActivated()) return;

        // A model without a "core" bone makes orElseThrow throw NoSuchElementException here.
        GeoBone core = model.getBone("core").orElseThrow();
        // The entity position is interpolated between the last tick and this one, so the particles
        // move smoothly with the model.
        Vec3 pos = new Vec3(Mth.lerp(partialTick, animatable.xOld, animatable.getX()), Mth.lerp(partialTick, animatable.yOld, animatable.getY()), Mth.lerp(partialTick, animatable.zOld, animatable.getZ()));
        // Fixed nudges of +0.1 on x and -0.1 on z shift the centre of the ring cluster off the
        // entity's exact position.
        double x1 = 0.1 + pos.x;
        // The core height is converted from model pixels to blocks (divided by 16) and enlarged by
        // the 2.5 render scale; for example, posY+pivotY = 16 puts the centre 2.5 blocks above the
        // entity's feet.
        double y1 = ((core.getPosY() + core.getPivotY()) / 16.0f) * 2.5 + pos.y;
        double z1 = -0.1 + pos.z;

        var mc = Minecraft.getInstance();
        // Builds an End Rod provider from the sprite set the particle engine already holds for
        // that type, so particles can be made here without being spawned.
        var provider = new EndRodParticle.Provider((SpriteSet) mc.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.END_ROD)));

        // Seven rings are stacked symmetrically: the widest (radius 0.7, 7 particles) sits at core
        // height, and each step of 0.2 up or down loses 0.1 of radius and one particle. The last
        // step is a single particle at radius 0, at ±1.2, giving 49 particles in all.
        double r = 0.7;
        renderParticle(new Vec3(r, 0, 0), x1, y1, z1, 0, 7, bufferSource, mc.level, provider, partialTick);
        r = 0.6;
        var vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 0.2, 6, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -0.2, 6, bufferSource, mc.level, provider, partialTick);
        r = 0.5;
        vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 0.4, 5, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -0.4, 5, bufferSource, mc.level, provider, partialTick);
        r = 0.4;
        vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 0.6, 4, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -0.6, 4, bufferSource, mc.level, provider, partialTick);
        r = 0.3;
        vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 0.8, 3, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -0.8, 3, bufferSource, mc.level, provider, partialTick);
        r = 0.2;
        vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 1, 2, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -1, 2, bufferSource, mc.level, provider, partialTick);
        r = 0;
        vec = new Vec3(r, 0, 0);
        renderParticle(vec, x1, y1, z1, 1.2, 1, bufferSource, mc.level, provider, partialTick);
        renderParticle(vec, x1, y1, z1, -1.2, 1, bufferSource, mc.level, provider, partialTick);

        // Beams are added on top of the rings, and only during a laser attack.
        if (!animatable.inLaserAttack()) return;
        // The beam spin is read at the current partial tick and shared by all four beams.
        float rotation = animatable.getRotation(partialTick);
        // One beam is drawn for each emitter bone, t1, t2, t3 and b4; each lookup throws if its
        // bone is absent.
        renderLaser(mc.level, bufferSource, model.getBone("t1").orElseThrow(), core, provider, pos, partialTick, rotation);
        renderLaser(mc.level, bufferSource, model.getBone("t2").orElseThrow(), core, provider, pos, partialTick, rotation);
        renderLaser(mc.level, bufferSource, model.getBone("t3").orElseThrow(), core, provider, pos, partialTick, rotation);
        renderLaser(mc.level, bufferSource, model.getBone("b4").orElseThrow(), core, provider, pos, partialTick, rotation);
    }

    /**
     * Draws one beam of 180 particles spaced 0.2 blocks apart, so it runs 179 × 0.2 = 35.8 blocks
     * from the emitter bone, pointing horizontally away from the core.
     */
    private void renderLaser(ClientLevel level, MultiBufferSource bufferSource, GeoBone bone, GeoBone core, EndRodParticle.Provider provider, Vec3 pos, float partialTick, float rotation) {
        // The emitter offset is rotated by the beam spin plus the body yaw (yaw minus 90 degrees
        // converted to radians, as in applyRotations). It is then scaled from pixels to blocks by
        // 0.15625 and moved to the entity position. The yaw is read from the renderer's current
        // animatable, not from a parameter.
        Vec3 vec1 = new Vec3(bone.getPosX(), bone.getPosY() + bone.getPivotY(), bone.getPosZ()).yRot(-rotation - (Mth.lerp(partialTick, animatable.yRotO, animatable.getYRot()) - 90.0F) * ((float)Math.PI / 180F)).scale(0.15625).add(pos);
        // The core position is scaled and moved the same way but is not rotated.
        Vec3 vec2 = new Vec3(core.getPosX(), core.getPosY() + core.getPivotY(), core.getPosZ()).scale(0.15625).add(pos);
        // The direction runs from the core to the emitter, with the emitter dropped to core height
        // so the beam stays level, and is normalized to 0.2 blocks per step.
        Vec3 vec3 = new Vec3(vec1.x, vec2.y, vec1.z).subtract(vec2).normalize().scale(0.2);
        for (int i = 0; i < 180; i++) {
            Vec3 vec4 = vec1.add(vec3.scale(i));
            Particle particle = provider.createParticle(ParticleTypes.END_ROD, level, vec4.x, vec4.y, vec4.z, 0, 0, 0);
            particle.setColor(color.x, color.y, color.z);
            // Each particle is ticked once and drawn at once to the custom buffer from the main
            // camera, instead of being handed to the particle engine, so it lasts only this frame.
            particle.tick();
            particle.render(bufferSource.getBuffer(CustomRenderType.type), Minecraft.getInstance().gameRenderer.getMainCamera(), partialTick);
        }
    }

    /**
     * Places count particles evenly around a horizontal circle whose radius is vec's length,
     * centred on (x1, y1, z1) and raised by offset. For example, count 4 gives angles of 0, 90,
     * 180 and 270 degrees; a radius of 0 stacks every particle on the centre.
     */
    private void renderParticle(Vec3 vec, double x1, double y1, double z1, double offset, int count, MultiBufferSource bufferSource, ClientLevel level, EndRodParticle.Provider provider, float partialTick) {
        for (int i = 0; i < count; i++) {
            Vec3 vec1 = vec.yRot(Mth.PI * 2 / count * i).add(x1, y1, z1);
            Particle particle = provider.createParticle(ParticleTypes.END_ROD, level, vec1.x, vec1.y + offset, vec1.z, 0, 0, 0);
            // The tint, tick and immediate draw match renderLaser, so rings and beams look alike.
            particle.setColor(color.x, color.y, color.z);
            particle.tick();
            particle.render(bufferSource.getBuffer(CustomRenderType.type), Minecraft.getInstance().gameRenderer.getMainCamera(), partialTick);
        }
    }

    /**
     * A particle-style render type: the particle vertex format drawn as quads, with the particle
     * shader over the particle atlas without blur or mipmaps. It has the lightmap enabled, an
     * initial buffer size of 256, and no crumbling or upload sorting.
     */
    private static final class CustomRenderType extends RenderType {
        private static final RenderType type = create(
                "electro_hypostasis",
                DefaultVertexFormat.PARTICLE,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                CompositeState.builder()
                        .setShaderState(new RenderStateShard.ShaderStateShard(GameRenderer::getParticleShader))
                        .setTextureState(new RenderStateShard.TextureStateShard(TextureAtlas.LOCATION_PARTICLES, false, false))
                        .setTransparencyState(new RenderStateShard.TransparencyStateShard("default_transparency", () -> {
                            // Standard alpha blending is on only while this type draws; the clear
                            // step turns blending off again so later draws are not affected.
                            RenderSystem.enableBlend();
                            RenderSystem.defaultBlendFunc();
                        }, RenderSystem::disableBlend))
                        .setLightmapState(LIGHTMAP)
                        .createCompositeState(false)
        );

        private CustomRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
