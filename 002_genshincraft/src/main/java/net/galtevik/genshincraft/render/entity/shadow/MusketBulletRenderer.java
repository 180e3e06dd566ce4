/*
 * Draws a musket bullet only as a short coloured particle trail. It builds ten particles along the
 * line behind the bullet, ticks each one once and writes it straight into a private blended render
 * type. The trail therefore exists only for the frame being drawn and is never registered with the
 * particle engine. The colour comes from the Electro damage colour, computed once. Culling is
 * turned off, so the trail is drawn even when the bullet is off screen.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.entity.shadow.MusketBullet;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4668;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_675;
import net.minecraft.class_703;
import net.minecraft.class_757;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class MusketBulletRenderer extends class_897<MusketBullet> {
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public MusketBulletRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(MusketBullet bullet, class_4604 camera, double camX, double camY, double camZ) {
        return true;
    }

    @Override
    public void method_3936(MusketBullet musketBullet, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        class_310 minecraft = class_310.method_1551();
        // The sprite set is looked up in the particle engine by the registry id of the particle
        // type, then passed to the provider that builds each particle.
        class_4002 sprites = (class_4002) minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11207));
        class_243 forward = musketBullet.forward();
        class_675.class_676 provider = new class_675.class_676(sprites);
        class_638 level = minecraft.field_1687;
        assert level != null;
        // trail of particles drawn directly behind the bullet
        for (int i = 0; i < 10; i++) {
            // Each particle steps back along forward by 0.025 more: i = 0 sits on the bullet and i
            // = 9 sits 0.225 × forward behind it.
            class_243 pos = musketBullet.method_19538().method_1020(forward.method_1021(i * 0.025));
            class_703 particle = provider.method_3024(class_2398.field_11207, level, pos.field_1352, pos.field_1351, pos.field_1350, 0, 0, 0);
            particle.method_3084(color.x, color.y, color.z);
            // The particle engine never ticks these particles, so each is ticked once here before
            // it is drawn.
            particle.method_3070();
            // Writes the particle's geometry straight into the custom type's buffer, facing the
            // current camera, with partialTicks used for interpolation.
            particle.method_3074(buffer.getBuffer(CustomRenderType.type), class_310.method_1551().field_1773.method_19418(), partialTicks);
        }
    }

    @Override
    public @NotNull class_2960 method_3931(MusketBullet bullet) {
        return class_2960.method_60655("", "");
    }

    private static final class CustomRenderType extends class_1921 {
        /**
         * Render type shared by every bullet trail. It uses atlas field_17898 with no blur or
         * mipmapping, enables blending with the default blend function at setup and disables it at
         * clear, keeps lightmap state field_21383 and has no outline pass. 256 is the buffer size
         * given to the factory.
         */
        private static final class_1921 type = class_1921.method_24049("musket_bullet", class_290.field_1584,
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
