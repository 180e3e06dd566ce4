/*
 * Renders the lightning rose lantern model at full brightness and, on every render call, spawns a
 * flat grid of Electro-coloured particles two blocks below it. Culling is turned off, so the
 * lantern and its particle field keep drawing when the lantern's box is out of view. The particle
 * colour is worked out once from the Electro damage colour, and every instance shares it.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.entity.shadow.LightningRoseLantern;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.galtevik.genshincraft.render.entity.model.shadow.LightningRoseLanternModel;
import net.minecraft.class_1921;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class LightningRoseLanternRenderer extends class_897<LightningRoseLantern> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/lightning_rose.png");
    private final LightningRoseLanternModel model = new LightningRoseLanternModel();
    /**
     * Computed once at class load. Its x, y and z are passed as the particle's colour components.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public LightningRoseLanternRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(@NotNull LightningRoseLantern lantern, @NotNull class_4604 camera, double camX, double camY, double camZ) {
        // Returning true skips frustum culling, so particles keep spawning even when the lantern
        // is out of view.
        return true;
    }

    @Override
    public void method_3936(@NotNull LightningRoseLantern lantern, float yaw, float partialTicks, @NotNull class_4587 poseStack, @NotNull class_4597 buffer, int packedLight) {
        model.method_2828(poseStack, buffer.getBuffer(class_1921.method_23576(texture)), 15728880, class_4608.field_21444, 0xFFFFFFFF);
        class_310 minecraft = class_310.method_1551();
        class_4002 sprites = (class_4002) minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        double y = lantern.method_23318() - 2.0;
        // 11x11 grid of particles below the lantern
        for (int i = -5; i < 6; i++) {
            for (int j = -5; j < 6; j++) {
                // i / 2.0f is float division, so the offsets run from -2.5 to 2.5 in steps of 0.5.
                // For example, i = -5 gives -2.5 and i = 5 gives 2.5, which makes a 5-block square
                // of 121 particles.
                CustomCloudParticle particle = new CustomCloudParticle(minecraft.field_1687, lantern.method_23317() + i / 2.0f, y, lantern.method_23321() + j / 2.0f, 0, 0, 0, sprites, color.x, color.y, color.z, 1.0f);
                particle.method_3077(2);
                // Particles are added on each render call rather than each tick, so how many spawn
                // per second depends on the frame rate.
                minecraft.field_1713.method_3058(particle);
            }
        }
    }

    @Override
    public @NotNull class_2960 method_3931(@NotNull LightningRoseLantern lantern) {
        return texture;
    }
}
