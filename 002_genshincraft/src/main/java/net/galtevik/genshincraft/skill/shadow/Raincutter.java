/*
 * A Hydro burst with cooldown 20 and energy cost 80. Start attaches a RaincutterSword created in
 * the player's world and plays a sound at the player. It then resets the vision gen value on the
 * used stack.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.entity.shadow.RaincutterSword;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class Raincutter extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/raincutter");
    public Raincutter(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // Unlike the constructor-only bursts, this entity needs an explicit attach call after
        // construction. No reference to it is kept.
        new RaincutterSword(player.method_37908(),player).attach();
        // Passing null as the excluded player lets every nearby player hear the sound, the caster
        // included.
        player.method_37908().method_43128(null,player.method_23317(),player.method_23318(),player.method_23321(), GenshinSounds.BIANGBIBO, class_3419.field_15248,1.0f,1.0f);
        // Gen is cleared after the sword and sound, reading the vision content with
        // VisionContent.EMPTY as the fallback.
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
        return Element.fromType(Element.Type.Hydro,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Hydro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.raincutter")).method_27693("]");
    }
}
