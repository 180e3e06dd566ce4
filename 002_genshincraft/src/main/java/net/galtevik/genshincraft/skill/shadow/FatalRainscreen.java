/*
 * A Hydro elemental skill that strikes twice in a cone in front of the caster. start records the
 * caster's position and flat facing and sends a type 2 particle packet to the level's players. It
 * then collects nearby targets within 65 degrees of that facing, applies Hydro to the caster and
 * deals a first hit. A task queued with delay 6 sends a type 3 packet and hits the same list again
 * with a larger multiplier.
 */
package net.galtevik.genshincraft.skill.shadow;

import java.util.List;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.network.packet.shadow.ParticlePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

public class FatalRainscreen extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft", "skill/fatal_rainscreen");

    @Override
    public class_2960 getIcon() {
        return icon;
    }

    @Override
    public void start(class_3222 player, class_1799 stack) {
        // The cast throws ClassCastException unless the level is a class_3218, whose method_18456
        // supplies the packet recipients.
        var level = (class_3218) player.method_37908();
        var pos = player.method_19538();
        // The flat facing unit vector and pos are captured once, so the delayed strike uses where
        // the caster stood and faced at cast time.
        var vec0 = class_243.method_1030(0, player.method_36454()).method_1029();
        level.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, GenshinSounds.BUCHA, class_3419.field_15248, 1, 1);
        // The packet carries the facing scaled by 0.05 in X and Z, and the yaw converted to
        // radians at 0.017453292 per degree.
        Networking.createPacket(new ParticlePacket(pos, vec0.field_1352 * 0.05, 0.017453292f * player.method_36454(), vec0.field_1350 * 0.05, new Hydro().getDamageColor()).type(2))
                .send(level.method_18456());
        // entities within 65 degrees of the facing direction
        List<class_1297> targets = level.method_8333(player, player.method_5829().method_1009(1, 0, 1), other -> {
            if (other instanceof BypassEntity) return false;
            var vec = other.method_19538().method_1020(pos).method_1029();
            // Both vectors have unit length, so detal is their dot product: the cosine of the
            // angle between the facing and the direction to the entity.
            var detal = vec0.method_1026(vec) * vec0.method_1033() * vec.method_1033();
            // For example, an entity 45 degrees off gives cos 0.707, acos 45 and is kept; one
            // directly to the side gives 0, 90 degrees and is dropped.
            return Math.acos(detal) * 57.29577951308232 <= 65;
        });
        // Hydro is applied to the caster once, before either hit.
        player.applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
        class_1309 target = null;
        for (class_1297 entity : targets) {
            // class_1542 and class_1303 entities are skipped entirely: they take no damage and are
            // never the particle anchor.
            if (entity instanceof class_1542 || entity instanceof class_1303){
                continue;
            }
            // Only the first living entity in list order anchors the particles.
            if (target == null && entity instanceof class_1309 living) {
                target = living;
            }
            float damage = player.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // The first hit deals 1.68 times attack damage with knockback off, so 10 attack
                // gives 16.8. Other entities take plain damage from method_48802.
                entity.method_5643(new SkillDamageSource(player, this).setKnockback(false), damage * 1.68f);
            }
            else {
                entity.method_5643(player.method_48923().method_48802(player), damage);
            }
        }
        if (target != null) {
            // 5 / 1.2f is about 4.17, spawned half of method_17682 above the target's position.
            ElementalParticle.summon(player, Element.Type.Hydro, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 5 / 1.2f);
        }
        // targets, pos and vec0 are the values captured at cast, so entities that moved off are
        // still hit and newcomers are not.
        GenshinCraft.queueServerWork(6, () -> {
            // Unlike pos and vec0, the yaw is read again when the task runs.
            Networking.createPacket(new ParticlePacket(pos, vec0.field_1352 * 0.05, 0.017453292f * player.method_36454(), vec0.field_1350 * 0.05, new Hydro().getDamageColor()).type(3))
                    .send(level.method_18456());
            class_1309 target1 = null;
            for (class_1297 entity : targets) {
                if (entity instanceof class_1542 || entity instanceof class_1303){
                    continue;
                }
                if (target1 == null && entity instanceof class_1309 living) {
                    target1 = living;
                }
                float damage = player.getAttackDamage(entity);
                if (entity instanceof ElementDamageAble) {
                    // The second hit uses 1.91 times attack damage and, unlike the first, leaves
                    // knockback enabled.
                    entity.method_5643(new SkillDamageSource(player, this), damage * 1.91f);
                }
                else {
                    entity.method_5643(player.method_48923().method_48802(player), damage);
                }
            }
            if (target1 != null) {
                ElementalParticle.summon(player, Element.Type.Hydro, target1.method_19538().method_1031(0, target1.method_17682() / 2, 0), 5 / 1.2f);
            }
        });
    }

    @Override
    public float getCD() {
        // 21.0 is the longest cooldown value among the skills shown.
        return 21.0f;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1));
    }

    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Hydro().getColor()))
                .method_10852(class_2561.method_43471("item.genshincraft.fatal_rainscreen")).method_27693("]");
    }
}
