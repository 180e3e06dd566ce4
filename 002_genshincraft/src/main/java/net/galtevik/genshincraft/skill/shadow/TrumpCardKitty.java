/*
 * An elemental burst that resets the gen value in the trigger stack's VISION component to zero and
 * then spawns a CuileinAnbarZone for the player. It reports a cooldown of 15, an energy cost of 60
 * and a Dendro element of strength 1. Its display name is the translated name in square brackets,
 * styled with the Dendro color.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.CuileinAnbarZone;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TrumpCardKitty extends ElementalBurst {

    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/trump-card_kitty");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 trigger) {
        ((VisionContent) trigger.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
        // No reference to the zone is kept and nothing is called on it after construction, so any
        // setup it needs must happen in its constructor.
        new CuileinAnbarZone(player);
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
        return Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Dendro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.trump-card_kitty")).method_27693("]");
    }
}
