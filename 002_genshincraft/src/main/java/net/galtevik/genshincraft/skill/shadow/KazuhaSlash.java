/*
 * An Anemo burst with cooldown 15 and energy cost 60. Start zeroes the vision gen value on the
 * used stack and then creates an AnemoSlashZone for the player. The zone is not kept afterwards,
 * so the skill itself stays stateless.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.AnemoSlashZone;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class KazuhaSlash extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/kazuha_slash");
    public KazuhaSlash(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The reset happens before the zone exists. If the stack has no vision component,
        // VisionContent.EMPTY is the value read and written.
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
        new AnemoSlashZone(player);
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public int getEnergyCost() {
        return 60;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Anemo().getColor())).method_10852(class_2561.method_43471("item.genshincraft.kazuha_slash")).method_27693("]");
    }
}
