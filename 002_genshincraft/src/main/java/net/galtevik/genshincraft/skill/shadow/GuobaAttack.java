/*
 * GuobaAttack is a Pyro elemental skill with a cooldown of 12, and its start only constructs a
 * Guoba for the player. Its energy cost comes from ElementalSkill, since this concrete class does
 * not override the abstract method.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.entity.shadow.Guoba;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class GuobaAttack extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/guoba_attack");
    public GuobaAttack(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The Guoba is not stored, so whatever it does after creation follows from its own
        // constructor.
        new Guoba(player);
    }

    @Override
    public float getCD() {
        return 12.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro,1.0f, Element.getDelta(1.0f));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Pyro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.guoba_attack")).method_27693("]");
    }
}
