/*
 * An Electro elemental skill that always spawns a SanctifyingRingEntity. When the player is above
 * 20% of max health, it also costs 30% of the player's current health.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.SanctifyingRingEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class SanctifyingRing extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/sanctifying_ring");
    public SanctifyingRing(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        new SanctifyingRingEntity(player);
        // Worked example: with max 20 and health 10, 10 exceeds 4, so health becomes 7. At exactly
        // 4 or lower, nothing is taken.
        if(player.method_6032() > player.method_6063() * 0.2f) {
            player.method_6033(player.method_6032() * 0.7f);
            // After the drop, the damaging tick is reset and last health is read after setHealth,
            // so it records the lowered value, 7 in the example.
            player.setDamagingTick(0);
            player.setLastHealth(player.method_6032());
        }
    }

    @Override
    public float getCD() {
        return 15f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Electro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.sanctifying_ring")).method_27693("]");
    }
}
