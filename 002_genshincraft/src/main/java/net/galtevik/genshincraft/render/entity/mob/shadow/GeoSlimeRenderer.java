/*
 * Draws the GeoSlime mob through class_927, giving its parent a GeoSlimeModel and the value 0.5F.
 * Every slime gets the same texture, since method_3931 ignores its argument.
 */
package net.galtevik.genshincraft.render.entity.mob.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.GeoSlime;
import net.galtevik.genshincraft.render.entity.mob.model.shadow.GeoSlimeModel;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.jetbrains.annotations.NotNull;

public class GeoSlimeRenderer extends class_927<GeoSlime, GeoSlimeModel> {
    /**
     * Resolved once when the class loads, under the genshincraft namespace.
     */
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/geo_slime.png");
    public GeoSlimeRenderer(class_5617.class_5618 context) {
        super(context, new GeoSlimeModel(), 0.5F);
    }

    @Override
    public @NotNull class_2960 method_3931(GeoSlime slime) {
        return texture;
    }
}
