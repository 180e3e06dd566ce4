/*
 * A Cryo elemental skill with a cooldown value of 15. start attaches a ChonghuasLayeredFrostSword
 * built from the caster's level and the caster, then plays GenshinSounds.FOODUANG at the caster.
 * Its Cryo element uses 2 and Element.getDelta(2), like ExplosivePuppet; the other skills shown
 * pass 1.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class ChonghuasLayeredFrost extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/chonghuas_layered_frost");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The sword is constructed and attached in one expression, and no reference is kept.
        new ChonghuasLayeredFrostSword(player.method_37908(), player).attach();
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.FOODUANG, class_3419.field_15248, 1, 1);
    }

    @Override
    public float getCD() {
        return 15.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo, 2, Element.getDelta(2));
    }

    @Override
    public class_2561 getName() {
        // The title color comes from a new Cryo instance.
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Cryo().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.chonghuas_layered_frost")).method_27693("]");
    }
}
