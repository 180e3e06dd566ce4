/*
 * Draws the ball by adding one CustomCloudParticle to the particle manager on every render call,
 * at the entity's position for the current frame and lifted by its eye-height offset. The particle
 * is tinted with a color computed once from Electro's damage color.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.entity.shadow.VioletArcBall;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4002;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class VioletArcBallRenderer extends class_897<VioletArcBall> {
    /**
     * Computed once when the class loads and shared by every particle this renderer spawns. Its x,
     * y and z are passed as the particle's three color channels.
     */
    private static final Vector3f color = Helper.getColor(new Electro().getDamageColor());

    public VioletArcBallRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public @NotNull class_2960 method_3931(@NotNull VioletArcBall entity) {
        return class_2960.method_60656("");
    }

    @Override
    public void method_3936(@NotNull VioletArcBall entity, float yaw, float tickDelta, @NotNull class_4587 stack, @NotNull class_4597 vertexConsumers, int light) {
        class_310 minecraft = class_310.method_1551();
        // Looks up a sprite set by the registry id of a built-in particle type, so the spawned
        // cloud uses that type's textures.
        class_4002 sprite = minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        // Each coordinate blends the previous-tick value with the current one by tickDelta. The
        // particle therefore lands where the entity appears within this frame instead of at the
        // last tick position.
        double x = class_3532.method_16436(tickDelta, entity.field_6038, entity.method_23317());
        double y = class_3532.method_16436(tickDelta, entity.field_5971, entity.method_23318());
        double z = class_3532.method_16436(tickDelta, entity.field_5989, entity.method_23321());
        // Spawned with zero velocity and a final argument of 1. A fresh particle is created each
        // time this method runs, so the visible cloud is a stream of them.
        CustomCloudParticle particle = new CustomCloudParticle(minecraft.field_1687, x, y + entity.method_5751(), z, 0, 0, 0, sprite, color.x, color.y, color.z, 1);
        particle.method_3077(2);
        minecraft.field_1713.method_3058(particle);
    }
}
