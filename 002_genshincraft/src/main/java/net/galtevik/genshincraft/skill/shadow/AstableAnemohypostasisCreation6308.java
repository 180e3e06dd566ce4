/*
 * An Anemo elemental skill with a cooldown value of 15. start attaches an AnemoButterfly made from
 * the caster's method_37908() and the caster, then plays GenshinSounds.GAWA at the caster.
 * getElement builds an Anemo element from 1 and Element.getDelta(1), and getName builds a
 * bracketed title in the Anemo color.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.AnemoButterfly;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class AstableAnemohypostasisCreation6308 extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/astable_anemohypostasis_creation_6308");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The butterfly is attached rather than handed to method_8649, which is how
        // ExplosivePuppet adds its BaronBunny.
        new AnemoButterfly(player.method_37908(), player).attach();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.GAWA, class_3419.field_15248, 1, 1);
    }

    @Override
    public float getCD() {
        return 15.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        // The translation key sits under item.genshincraft and uses the same segment as the icon
        // path.
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Anemo().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.astable_anemohypostasis_creation_6308")).method_27693("]");
    }
}
