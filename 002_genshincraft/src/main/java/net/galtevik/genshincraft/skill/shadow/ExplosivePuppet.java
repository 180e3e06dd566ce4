/*
 * A Pyro elemental skill with a cooldown value of 15. Its start adds a new BaronBunny, built from
 * the caster's level and the caster, through method_8649 and plays no sound itself. Its element
 * uses 2 and Element.getDelta(2).
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.entity.shadow.BaronBunny;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ExplosivePuppet extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/explosive_puppet");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The entity goes straight to method_8649 instead of getting an attach() call, as
        // FieryRain does with its arrow.
        player.method_37908().method_8649(new BaronBunny(player.method_37908(), player));
    }

    @Override
    public float getCD() {
        return 15.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro, 2, Element.getDelta(2));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Pyro().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.explosive_puppet")).method_27693("]");
    }
}
