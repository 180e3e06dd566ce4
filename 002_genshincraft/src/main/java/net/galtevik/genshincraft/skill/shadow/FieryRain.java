/*
 * A Pyro elemental burst costing 40 energy, with a cooldown value of 12. start adds a
 * FieryRainArrow built from the caster to the caster's level via method_8649. It then sets gen to
 * 0 on the held stack's VISION component, falling back to VisionContent.EMPTY.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.entity.shadow.FieryRainArrow;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class FieryRain extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/fiery_rain");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The arrow is added before gen is reset, and no sound is played.
        player.method_37908().method_8649(new FieryRainArrow(player.method_37908(), player));
        ((VisionContent) stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 12.0f;
    }

    @Override
    public int getEnergyCost() {
        // This matches CloudPartingStar and is half of ForbiddenCreationIsomer75TypeII's 80.
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Pyro().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.fiery_rain")).method_27693("]");
    }
}
