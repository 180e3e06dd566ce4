/*
 * An Anemo elemental burst costing 80 energy, with a cooldown value of 20. start attaches a
 * BigAnemoButterfly built from the caster's level and the caster, plays GenshinSounds.DINGCA, then
 * zeroes gen in the held stack's VISION component. Its structure matches
 * AstableAnemohypostasisCreation6308, which attaches an AnemoButterfly instead.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.BigAnemoButterfly;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class ForbiddenCreationIsomer75TypeII extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/forbidden_creation_isomer75_typeii");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The order is attach, then sound, then gen reset, so the component is zeroed only after
        // the other two calls return.
        new BigAnemoButterfly(player.method_37908(), player).attach();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.DINGCA, class_3419.field_15248, 1, 1);
        ((VisionContent) stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY)).gen = 0;
    }

    @Override
    public float getCD() {
        return 20.0f;
    }

    @Override
    public int getEnergyCost() {
        // 80 is the highest energy cost shown, against 40 for the other two bursts.
        return 80;
    }

    @Override
    public Element getElement() {
        // This is the same Anemo element, built from 1 and Element.getDelta(1), as the package's
        // Anemo skills use.
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Anemo().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.forbidden_creation_isomer75_typeii")).method_27693("]");
    }
}
