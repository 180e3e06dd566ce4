/*
 * An Anemo elemental skill that lifts the caster, hits and moves nearby entities, and picks an
 * element for the caster. start sends a ChihayaburuPacket to all clients, then damages and moves
 * every non-BypassEntity in a box around the player. It then chooses the element to set on the
 * caster by running Helper.compareElement over the living targets hit, and finally over the
 * caster's own primary element.
 */
package net.galtevik.genshincraft.skill.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.network.packet.shadow.ChihayaburuPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class Chihayaburu extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/chihayaburu");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // Only the Y component, 1.2, is nonzero, so the vector handed to method_18800 points
        // straight up.
        player.method_18800(0, 1.2, 0);
        Networking.createPacket(new ChihayaburuPacket(player)).sendAll();
        class_1937 level = player.method_37908();
        // The caster's box is widened with 4, 1, 4 and then offset by -1.5 on Y, so the search
        // reaches below the caster as well as sideways.
        var aabb = player.method_5829().method_1009(4, 1, 4).method_1012(0, -1.5, 0);
        var element = Element.Type.Anemo;
        // The caster is passed as the excluded entity, and BypassEntity instances are filtered
        // out, so neither is damaged or moved.
        List<class_1297> raw = level.method_8333(player, aabb, entity -> !(entity instanceof BypassEntity));
        // This is read before the loop but only enters the comparison after every target has been
        // checked.
        var element1 = player.getPrimaryElement();
        boolean flag = false;
        for (class_1297 entity : raw) {
            float damage = player.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // Only ElementDamageAble entities take damage: 1.92 times the caster's attack
                // damage against them, with knockback off. For example, 10 attack gives 19.2.
                entity.method_5643(new SkillDamageSource(player, this).setKnockback(false), damage * 1.92f);
                if (entity instanceof class_1309 living) {
                    flag = true;
                    var element2 = living.getPrimaryElement();
                    // The choice starts at Anemo; a living target's element replaces it whenever
                    // compareElement(candidate, current) returns true.
                    if (Helper.compareElement(element2, element)) {
                        element = element2;
                    }
                }
            }
            // Every listed entity, damageable or not, receives the normalized vector from its own
            // position to the caster's through method_18799.
            entity.method_18799(player.method_19538().method_1020(entity.method_19538()).method_1029());
        }
        if (flag) {
            // 4 Anemo particles spawn one block above the caster, but only if at least one living,
            // damageable entity was hit.
            ElementalParticle.summon(player, Element.Type.Anemo, player.method_19538().method_1031(0, 1, 0), 4);
        }
        // The caster's own element gets the last comparison, so it wins over any target's element
        // that compareElement ranks below it.
        if (Helper.compareElement(element1, element)) {
            element = element1;
        }
        // Whichever element survived is set on the caster with 100 and 1. With no targets and no
        // winning caster element, that is Anemo.
        player.setElement(element, 100, 1);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.FONGWA, class_3419.field_15248, 1, 1);
    }

    @Override
    public float getCD() {
        return 6.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Anemo().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.chihayaburu")).method_27693("]");
    }
}
