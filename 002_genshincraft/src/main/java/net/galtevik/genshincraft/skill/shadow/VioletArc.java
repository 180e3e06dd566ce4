/*
 * An elemental skill that creates a VioletArcBall in the player's world, attaches it, and plays
 * the BIU sound at the player's coordinates. It reports a cooldown of 1 and an Electro element of
 * strength 1. Its display name is the translated name in brackets, styled with the Electro color.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.VioletArcBall;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class VioletArc extends ElementalSkill {

    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/violet_arc");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 trigger) {
        // Unlike the zone in TrumpCardKitty, the ball is attached explicitly right after it is
        // built.
        new VioletArcBall(player.method_37908(), player).attach();
        // The sound comes after the ball, using the player's position at the moment of casting.
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.BIU, class_3419.field_15248, 1, 1);
    }

    @Override
    public float getCD() {
        return 1;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Electro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.violet_arc")).method_27693("]");
    }
}
