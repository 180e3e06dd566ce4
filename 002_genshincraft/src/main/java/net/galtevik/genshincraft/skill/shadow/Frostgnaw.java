/*
 * Frostgnaw is a Cryo elemental skill. On start it plays a sound, sends a particle burst to every
 * player in the level, and damages the entities in a horizontal box around the player that also
 * lie inside a forward cone. The first living entity in that set becomes the spawn point for a
 * Cryo elemental particle. Entities implementing ElementDamageAble take scaled skill damage, and
 * the rest take ordinary player-attack damage.
 */
package net.galtevik.genshincraft.skill.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Element;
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

public class Frostgnaw extends ElementalSkill {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/frostgnaw");
    public Frostgnaw(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        class_3218 level = (class_3218) player.method_37908();
        class_243 pos = player.method_19538();
        // Pitch is passed as zero, so the cone axis is the player's horizontal facing whatever the
        // player's vertical aim.
        class_243 look = class_243.method_1030(0.0f,player.method_36454()).method_1029();
        level.method_43128(null,pos.field_1352,pos.field_1351,pos.field_1350,GenshinSounds.FICASIW, class_3419.field_15248,1.0f,1.0f);
        // The burst starts at the player's mid-height, and its velocity is the horizontal look
        // divided by three, so facing +X gives (0.333, 0, 0); it goes to all players in this
        // level.
        Networking.createPacket(new ParticlePacket(pos.method_1031(0,player.method_17682()/2,0),look.field_1352 / 3,0,look.field_1350 / 3,new Cryo().getDamageColor()).type(1)).send(level.method_18456());
        // only entities inside a 65 degree cone in front of the player
        List<class_1297> list = level.method_8333(player,player.method_5829().method_1009(3,0,3),entity -> {
            if (entity instanceof BypassEntity) return false;
            class_243 toEntity = entity.method_19538().method_1020(pos).method_1029();
            // Both vectors are unit length, so the expression reduces to acos of the dot product,
            // converted to degrees. An entity straight ahead gives 0, and one directly to the side
            // gives 90 and is dropped. An entity at exactly the player's position normalizes to a
            // zero vector, giving acos(0) = 90, so it is also excluded. The box grows by 3
            // sideways and none vertically, and any height difference widens the angle.
            double distance = Math.acos(look.method_1026(toEntity) * look.method_1033() * toEntity.method_1033()) * (180.0 / Math.PI);
            return distance <= 65;
        });
        class_1309 selected = null;
        for (class_1297 entity : list) {
            // Item entities and experience orbs can pass the cone filter, so they are skipped here
            // and neither take damage nor become the particle target.
            if (entity instanceof class_1542 || entity instanceof class_1303) continue;
            // Only the first living entity in the query's order is kept, and every later one is
            // still damaged.
            if (selected == null && entity instanceof class_1309 living) selected = living;
            float attack = player.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // Skill damage is the attack value times 1.912, so an attack of 10 deals 19.12;
                // other entities get the unscaled 10.
                entity.method_5643(new SkillDamageSource(player,this),attack * 1.912f);
            } else entity.method_5643(player.method_48923().method_48802(player),attack);
        }
        if (selected != null) {
            // The particle appears at the target's mid-height with the value 2.67. If no living
            // entity was hit, none appears.
            ElementalParticle.summon(player, Element.Type.Cryo, selected.method_19538().method_1031(0, selected.method_17682() / 2, 0), 2.67f);
        }
    }

    @Override
    public float getCD() {
        return 6.0f;
    }

    @Override
    public Element getElement() {
        // This skill passes 2.0 where the other talents here pass 1.0.
        return Element.fromType(Element.Type.Cryo,2.0f, Element.getDelta(2.0f));
    }

    @Override
    public class_2561 getName() {
        // The element-colored style is set on the outer "[" text, so the appended translated name
        // and closing bracket inherit the same color.
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Cryo().getColor())).method_10852(class_2561.method_43471("item.genshincraft.frostgnaw")).method_27693("]");
    }
}
