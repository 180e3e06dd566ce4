/*
 * Draws the CryoSlime mob through class_927, giving its parent a CryoSlimeModel and the value
 * 0.5F. Every slime gets the same texture, since method_3931 ignores its argument.
 */
package net.galtevik.genshincraft.render.entity.mob.shadow;

import net.galtevik.genshincraft.entity.mob.shadow.CryoSlime;
import net.galtevik.genshincraft.render.entity.mob.model.shadow.CryoSlimeModel;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

import org.jetbrains.annotations.NotNull;

public class CryoSlimeRenderer extends class_927<CryoSlime, CryoSlimeModel> {
    /**
     * Resolved once when the class loads, under the genshincraft namespace.
     */
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/entity/cryo_slime.png");

    public CryoSlimeRenderer(class_5617.class_5618 context) {
        super(context, new CryoSlimeModel(), 0.5F);
    }

    @Override
    public @NotNull class_2960 method_3931(CryoSlime slime) {
        return texture;
    }
}
