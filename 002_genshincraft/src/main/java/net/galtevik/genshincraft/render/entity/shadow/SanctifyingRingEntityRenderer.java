/*
 * Draws a ring of Electro-coloured particles around the entity's interpolated position, turning 4
 * degrees per tick. Outside a pulse, seven particles are written straight into a private blended
 * render type and last only for this frame. During a pulse, fourteen particles on a widening
 * radius are added to the particle engine instead. The renderer both reads and writes the entity's
 * animate flag, so a pulse only starts and ends inside render calls for this entity.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.entity.shadow.SanctifyingRingEntity;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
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
import net.minecraft.class_4597;
import net.minecraft.class_4668;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class SanctifyingRingEntityRenderer extends class_897<SanctifyingRingEntity> {
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public SanctifyingRingEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(SanctifyingRingEntity pEntity, float pEntityYaw, float pPartialTick, class_4587 pPoseStack, class_4597 pBuffer, int pPackedLight) {
        class_310 minecraft = class_310.method_1551();
        class_4002 sprites = (class_4002) minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        // Unit radius vector. It is rotated for each particle and scaled up during a pulse.
        class_243 direction = new class_243(1, 0, 0);
        double x = class_3532.method_16436(pPartialTick, pEntity.field_6038, pEntity.method_23317());
        double y = class_3532.method_16436(pPartialTick, pEntity.field_5971, pEntity.method_23318());
        double z = class_3532.method_16436(pPartialTick, pEntity.field_5989, pEntity.method_23321());
        // every 30 ticks the ring expands outward over five ticks
        if (pEntity.animate) {
            // During a pulse the radius is age + 1. Tick 31 gives 2 and tick 34 gives 5. At tick
            // 35 age is 0, which ends the pulse, and that frame uses radius 1.
            int age = pEntity.field_6012 % 5;
            if (age == 0) pEntity.animate = false;
            direction = direction.method_1021(age + 1);
        }
        // This check runs after the pulse block, so at tick 30 the flag is set in the same frame
        // and the fourteen-particle branch draws at radius 1. Render runs several frames per tick,
        // so later frames in tick 30 clear the flag and set it again.
        if (pEntity.field_6012 % 30 == 0) pEntity.animate = true;
        if (pEntity.animate) {
            for (int i = 0; i < 14; i++) {
                // 0.44879895 is 2π/14, which spaces fourteen particles evenly. The second term
                // adds tickCount × 4 degrees in radians, so tick 45, for example, turns the ring
                // by π.
                class_243 pos = direction.method_1024(i * 0.44879895f + pEntity.field_6012 * 0.017453292f * 4.0f).method_1031(x, y, z);
                CustomCloudParticle particle = new CustomCloudParticle(minecraft.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, 0.0, 0.0, 0.0, sprites, color.x, color.y, color.z, 1.0f);
                // Pulse particles are added to the engine, so they remain after this frame, unlike
                // the steady ring.
                particle.method_3077(3);
                minecraft.field_1713.method_3058(particle);
            }
        } else
            for (int i = 0; i < 7; i++) {
                // 0.8975979 is 2π/7, which spaces the seven steady particles evenly around the
                // circle.
                class_243 pos = direction.method_1024(i * 0.8975979f + pEntity.field_6012 * 0.017453292f * 4.0f).method_1031(x, y, z);
                CustomCloudParticle particle = new CustomCloudParticle(minecraft.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, 0.0, 0.0, 0.0, sprites, color.x, color.y, color.z, 1.0f);
                // Never given to the engine: each particle is ticked once and written directly
                // into the custom render type, so it lasts only this frame.
                particle.method_3070();
                particle.method_3074(pBuffer.getBuffer(CustomRenderType.type), class_310.method_1551().field_1773.method_19418(), pPartialTick);
            }
    }

    @Override
    public @NotNull class_2960 method_3931(SanctifyingRingEntity pEntity) {
        return class_2960.method_60656("");
    }

    private static final class CustomRenderType extends class_1921 {
        /**
         * The same blended render type the bullet trail uses: atlas field_17898 with no blur or
         * mipmapping, blending on at setup and off at clear, and no outline pass.
         */
        private static final class_1921 type = class_1921.method_24049("sanctifying_ring", class_290.field_1584,
                class_293.class_5596.field_27382, 256, false, false,
                class_1921.class_4688.method_23598().method_34578(new class_4668.class_5942(class_757::method_34546))
                        .method_34577(new class_4668.class_4683(class_1059.field_17898, false, false))
                        .method_23615(new class_4668.class_4685("default_transparency", () -> {
                            RenderSystem.enableBlend();
                            RenderSystem.defaultBlendFunc();
                        }, RenderSystem::disableBlend))
                        .method_23608(CustomRenderType.field_21383).method_23617(false));

        private CustomRenderType(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
