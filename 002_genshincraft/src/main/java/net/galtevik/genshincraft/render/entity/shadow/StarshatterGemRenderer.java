/*
 * Leaves Geo-coloured particles behind a starshatter gem. Each render call adds one particle to
 * the particle engine at the gem's position, interpolated for the partial tick and raised by the
 * height that method_5751 returns. Nothing else is drawn for the gem.
 */
package net.galtevik.genshincraft.render.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.entity.shadow.StarshatterGem;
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

public class StarshatterGemRenderer extends class_897<StarshatterGem> {
    /**
     * Worked out once at class load from the Geo damage colour.
     */
    private static final Vector3f color = Helper.getColor(new Geo().getDamageColor());

    public StarshatterGemRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(@NotNull StarshatterGem gem, float yaw, float tickDelta, @NotNull class_4587 poseStack, @NotNull class_4597 buffer, int packedLight) {
        class_310 minecraft = class_310.method_1551();
        class_4002 sprites = (class_4002) minecraft.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        // Interpolating between the previous and current position places particles smoothly on
        // frames that fall between ticks.
        double x = class_3532.method_16436(tickDelta, gem.field_6038, gem.method_23317());
        double y = class_3532.method_16436(tickDelta, gem.field_5971, gem.method_23318());
        double z = class_3532.method_16436(tickDelta, gem.field_5989, gem.method_23321());
        CustomCloudParticle particle = new CustomCloudParticle(minecraft.field_1687, x, y + gem.method_5751(), z, 0, 0, 0, sprites, color.x, color.y,
                color.z, 1.0f);
        // A particle is added on every render call, so more particles spawn per second at higher
        // frame rates. The 5 passed here sets how long each one lasts.
        particle.method_3077(5);
        minecraft.field_1713.method_3058(particle);
    }

    @Override
    public @NotNull class_2960 method_3931(StarshatterGem gem) {
        return class_2960.method_60656("");
    }
}
