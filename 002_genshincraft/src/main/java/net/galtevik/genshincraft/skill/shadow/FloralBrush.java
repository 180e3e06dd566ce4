/*
 * A Dendro elemental skill with a cooldown value of 12 whose start only constructs a FloralRing
 * from the caster. Its element is built from 1 and Element.getDelta(1).
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.FloralRing;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class FloralBrush extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/floral_brush");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // Only the constructor runs: no attach() or method_8649 call follows, and the new object
        // is not stored.
        new FloralRing(player);
    }

    @Override
    public float getCD() {
        return 12.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Dendro().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.floral_brush")).method_27693("]");
    }
}
