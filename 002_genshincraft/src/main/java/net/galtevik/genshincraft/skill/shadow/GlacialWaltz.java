/*
 * GlacialWaltz is a Cryo burst costing 60 energy. Start plays a sound at the player and builds
 * three GlacialWaltzIce entities, with the first holding the other two as nodes. It then attaches
 * the first and zeroes the gen value in the stack's vision component.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.GlacialWaltzIce;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class GlacialWaltz extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/glacial_waltz");
    public GlacialWaltz(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        class_1937 level = player.method_37908();
        level.method_43128(null,player.method_23317(),player.method_23318(),player.method_23321(),GenshinSounds.FIWA, class_3419.field_15248,1.0f,1.0f);
        GlacialWaltzIce ice = new GlacialWaltzIce(level,player);
        // The two node entities are reachable only through the first one, and attach runs on the
        // first alone after its nodes are set.
        ice.setNode(new GlacialWaltzIce(level,player),new GlacialWaltzIce(level,player));
        ice.attach();
        // Gen is zeroed on the vision content read from the stack, which falls back to
        // VisionContent.EMPTY when the stack has none.
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
    }

    @Override
    public float getCD() {
        return 15;
    }

    @Override
    public int getEnergyCost() {
        // Bursts declare an energy cost here, while the skill classes inherit theirs from
        // ElementalSkill.
        return 60;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Cryo().getColor())).method_10852(class_2561.method_43471("item.genshincraft.glacial_waltz")).method_27693("]");
    }
}
