/*
 * Draws the ElectroHypostasis with a geckolib model that is scaled up 2.5 times and turned to its
 * interpolated yaw, then adds effects made of particles. While the entity is activated, rings of
 * sparks surround the model's core bone, and during a laser attack four level beams run outward
 * from the bones t1, t2, t3 and b4. Each effect particle comes from one provider per frame, is
 * tinted with the shared electro colour and is drawn at once into the CustomRenderType buffer, so
 * none of it is kept between frames. Model and particles use the same 2.5 scale, which keeps them
 * aligned.
 */
package net.galtevik.genshincraft.render.entity.mob.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroHypostasis;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4002;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4668;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_675;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ElectroHypostasisRenderer extends GeoEntityRenderer<ElectroHypostasis> {
    /**
     * Computed once from a new Electro's damage colour. Its x, y and z colour every spark and
     * laser particle.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public ElectroHypostasisRenderer(class_5617.class_5618 context) {
        super(context, new DefaultedEntityGeoModel<>(class_2960.method_60655("genshincraft", "electro_hypostasis")));
    }

    @Override
    public boolean method_3933(ElectroHypostasis hypostasis, class_4604 frustum, double x, double y, double z) {
        return hypostasis.method_5727(x, y, z);
    }

    @Override
    protected void applyRotations(ElectroHypostasis hypostasis, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float lerpBodyRot) {
        poseStack.method_22907(class_7833.field_40715.rotationDegrees(class_3532.method_16439(partialTick, hypostasis.field_5982, hypostasis.method_36454()) - 90));
        if (!hypostasis.inLaserAttack()) {
            return;
        }
        // Only during a laser attack the model turns further by getRotation, which is applied as
        // radians rather than degrees.
        poseStack.method_22907(class_7833.field_40715.rotation(hypostasis.getRotation(0)));
    }

    @Override
    public void preRender(class_4587 poseStack, ElectroHypostasis hypostasis, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int renderColor) {
        super.preRender(poseStack, hypostasis, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, renderColor);
        // Applied after the parent's setup. The core height in actuallyRender and the 10/64 factor
        // in renderLaser both assume this same 2.5, so change all three together.
        poseStack.method_22905(2.5f, 2.5f, 2.5f);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ElectroHypostasis hypostasis, BakedGeoModel model, @Nullable class_1921 renderType, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int renderColor) {
        super.actuallyRender(poseStack, hypostasis, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, renderColor);
        if (!hypostasis.isActivated()) {
            return;
        }
        // Throws if the model has no bone named core. The same holds below for t1, t2, t3 and b4.
        GeoBone bone = model.getBone("core").orElseThrow();
        // Blends field_6038, field_5971 and field_5989 toward the current coordinates by
        // partialTick. With partialTick 0.25, a previous x of 10 and a current x of 12, x is 10.5.
        class_243 pos = new class_243(class_3532.method_16436(partialTick, hypostasis.field_6038, hypostasis.method_23317()), class_3532.method_16436(partialTick, hypostasis.field_5971, hypostasis.method_23318()), class_3532.method_16436(partialTick, hypostasis.field_5989, hypostasis.method_23321()));
        double x = 0.1 + pos.field_1352;
        // The core bone's height is divided by 16 and then multiplied by the 2.5 model scale. A
        // posY of 0 and a pivotY of 16 put the rings 2.5 above the entity.
        double y = (bone.getPosY() + bone.getPivotY()) / 16 * 2.5 + pos.field_1351;
        double z = -0.1 + pos.field_1350;
        class_310 minecraft = class_310.method_1551();
        // One sprite set, found by the registry id of class_2398.field_11207, and one provider
        // serve every particle in this frame.
        class_4002 spriteSet = minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11207));
        class_675.class_676 provider = new class_675.class_676(spriteSet);
        // stacked rings of sparks around the core, shrinking towards top and bottom
        renderParticle(new class_243(0.7, 0, 0), x, y, z, 0, 7, bufferSource, minecraft.field_1687, provider, partialTick);
        // Each layer above and below the middle ring of 7 sits 0.2 further out, is 0.1 narrower
        // and has one spark fewer. The last layers, at ±1.2, have zero radius and hold a single
        // spark each, giving 49 sparks in all.
        class_243 ring6 = new class_243(0.6, 0, 0);
        renderParticle(ring6, x, y, z, 0.2, 6, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring6, x, y, z, -0.2, 6, bufferSource, minecraft.field_1687, provider, partialTick);
        class_243 ring5 = new class_243(0.5, 0, 0);
        renderParticle(ring5, x, y, z, 0.4, 5, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring5, x, y, z, -0.4, 5, bufferSource, minecraft.field_1687, provider, partialTick);
        class_243 ring4 = new class_243(0.4, 0, 0);
        renderParticle(ring4, x, y, z, 0.6, 4, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring4, x, y, z, -0.6, 4, bufferSource, minecraft.field_1687, provider, partialTick);
        class_243 ring3 = new class_243(0.3, 0, 0);
        renderParticle(ring3, x, y, z, 0.8, 3, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring3, x, y, z, -0.8, 3, bufferSource, minecraft.field_1687, provider, partialTick);
        class_243 ring2 = new class_243(0.2, 0, 0);
        renderParticle(ring2, x, y, z, 1, 2, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring2, x, y, z, -1, 2, bufferSource, minecraft.field_1687, provider, partialTick);
        class_243 ring1 = new class_243(0, 0, 0);
        renderParticle(ring1, x, y, z, 1.2, 1, bufferSource, minecraft.field_1687, provider, partialTick);
        renderParticle(ring1, x, y, z, -1.2, 1, bufferSource, minecraft.field_1687, provider, partialTick);
        if (!hypostasis.inLaserAttack()) {
            return;
        }
        // Sampled once with partialTick, so all four beams share one angle.
        float rotation = hypostasis.getRotation(partialTick);
        renderLaser(minecraft.field_1687, bufferSource, model.getBone("t1").orElseThrow(), bone, provider, pos, partialTick, rotation);
        renderLaser(minecraft.field_1687, bufferSource, model.getBone("t2").orElseThrow(), bone, provider, pos, partialTick, rotation);
        renderLaser(minecraft.field_1687, bufferSource, model.getBone("t3").orElseThrow(), bone, provider, pos, partialTick, rotation);
        renderLaser(minecraft.field_1687, bufferSource, model.getBone("b4").orElseThrow(), bone, provider, pos, partialTick, rotation);
    }

    private void renderLaser(class_638 level, class_4597 bufferSource, GeoBone laserBone, GeoBone coreBone, class_675.class_676 provider, class_243 center, float partialTick, float rotation) {
        // The laser bone's position, with its pivot added to y, is turned by method_1024 through
        // the beam rotation plus the body yaw less 90 degrees, converted to radians by
        // 0.017453292. It is then scaled by 10/64, which is 2.5 over 16, and moved to the center.
        class_243 start = new class_243(laserBone.getPosX(), laserBone.getPosY() + laserBone.getPivotY(), laserBone.getPosZ()).method_1024(-rotation - (class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 90) * 0.017453292F).method_1021(10.0 / 64).method_1019(center);
        // The core point is scaled and moved but not turned. Only its height and horizontal
        // position feed the beam direction.
        class_243 end = new class_243(coreBone.getPosX(), coreBone.getPosY() + coreBone.getPivotY(), coreBone.getPosZ()).method_1021(10.0 / 64).method_1019(center);
        // horizontal direction away from the core, at the core's height
        class_243 step = new class_243(start.field_1352, end.field_1351, start.field_1350).method_1020(end).method_1029().method_1021(0.2);
        // Places 180 particles 0.2 apart, starting at the laser bone, so the last sits 35.8 from
        // the start. The step has no vertical part, so the beam stays level at the laser bone's
        // height.
        for (int i = 0; i < 180; i++) {
            class_243 point = start.method_1019(step.method_1021(i));
            class_703 particle = provider.method_3024(class_2398.field_11207, level, point.field_1352, point.field_1351, point.field_1350, 0, 0, 0);
            particle.method_3084(color.x, color.y, color.z);
            particle.method_3070();
            // Drawn straight into the CustomRenderType buffer, using the camera from
            // field_1773.method_19418 and the frame's partialTick.
            particle.method_3074(bufferSource.getBuffer(CustomRenderType.type), class_310.method_1551().field_1773.method_19418(), partialTick);
        }
    }

    /**
     * Spreads count sparks evenly around x, y, z by turning the offset through 6.2831855/count·i
     * radians, so a count of 4 gives steps of 90 degrees. yOffset is added to y only, and a zero
     * offset stacks every spark on the point itself.
     */
    private void renderParticle(class_243 offset, double x, double y, double z, double yOffset, int count, class_4597 bufferSource, class_638 level, class_675.class_676 provider, float partialTick) {
        for (int i = 0; i < count; i++) {
            class_243 pos = offset.method_1024(6.2831855F / count * i).method_1031(x, y, z);
            class_703 particle = provider.method_3024(class_2398.field_11207, level, pos.field_1352, pos.field_1351 + yOffset, pos.field_1350, 0, 0, 0);
            particle.method_3084(color.x, color.y, color.z);
            particle.method_3070();
            particle.method_3074(bufferSource.getBuffer(CustomRenderType.type), class_310.method_1551().field_1773.method_19418(), partialTick);
        }
    }

    private static final class CustomRenderType extends class_1921 {
        /**
         * Built once at class load with a buffer size of 256 and the texture of
         * class_1059.field_17898. Its transparency phase enables blending with the default
         * function before drawing and disables it afterwards.
         */
        private static final class_1921 type = class_1921.method_24049("electro_hypostasis", class_290.field_1584, class_293.class_5596.field_27382, 256, false, false, class_1921.class_4688.method_23598().method_34578(new class_4668.class_5942(class_757::method_34546)).method_34577(new class_4668.class_4683(class_1059.field_17898, false, false)).method_23615(new class_4668.class_4685("default_transparency", () -> {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        }, RenderSystem::disableBlend)).method_23608(field_21383).method_23617(false));

        private CustomRenderType(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable runnable, Runnable runnable1) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, runnable, runnable1);
        }
    }
}
