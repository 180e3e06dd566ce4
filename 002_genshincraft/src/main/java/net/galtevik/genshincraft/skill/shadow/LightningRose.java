/*
 * An Electro burst with cooldown 20 and energy cost 80. Start attaches a new LightningRoseLantern
 * created in the player's world and plays a sound at the player's position. It then zeroes the
 * vision gen value on the used stack.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.LightningRoseLantern;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class LightningRose extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/lightning_rose");
    public LightningRose(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The lantern is attached right after construction and no reference is kept, so this class
        // cannot reach it later.
        new LightningRoseLantern(player.method_37908(),player).attach();
        // With null as the excluded player, the sound is sent to everyone in range, including the
        // caster.
        player.method_37908().method_43128(null,player.method_23317(),player.method_23318(),player.method_23321(), GenshinSounds.CHUAJU, class_3419.field_15248,1.0f,1.0f);
        // Gen is cleared last, after the lantern and sound. The vision component falls back to
        // VisionContent.EMPTY when missing.
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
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
        return Element.fromType(Element.Type.Electro,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Electro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.lightning_rose")).method_27693("]");
    }
}
