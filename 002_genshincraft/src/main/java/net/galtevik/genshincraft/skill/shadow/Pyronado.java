/*
 * A Pyro burst with cooldown 20 and energy cost 80. Start clears the vision gen value on the used
 * stack and then creates a PyronadoEntity for the player. Nothing is stored, so repeated uses each
 * create an independent entity.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.entity.shadow.PyronadoEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class Pyronado extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/pyronado");
    public Pyronado(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The vision component falls back to VisionContent.EMPTY when the stack has none, and its
        // gen is set to zero there.
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
        // Only the constructor runs here, so any spawning or attaching must happen inside
        // PyronadoEntity itself.
        new PyronadoEntity(player);
    }

    @Override
    public float getCD() {
        return 20;
    }

    @Override
    public int getEnergyCost() {
        return 80;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Pyro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.pyronado")).method_27693("]");
    }
}
