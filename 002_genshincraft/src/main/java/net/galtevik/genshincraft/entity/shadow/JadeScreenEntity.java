/*
 * A 4 by 4 screen placed 3 ahead of a player that, when built, deals a one-off Geo hit and marks
 * class_1676 instances already in its box as handled. Each tick after that it calls method_7488 on
 * every unhandled class_1676 in the box not owned by the owner and records it. health starts at
 * 0.501 of the owner's method_6063 and drops only through method_5643, which accepts only sources
 * tagged field_42247. The screen calls method_31472 at zero health, after 480 ticks or without an
 * owner, while remote copies get the owner id via method_18002 and customInit and show block
 * effects on event 0.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5575;
import net.minecraft.class_8103;

import org.jetbrains.annotations.NotNull;

public class JadeScreenEntity extends class_1297 implements BypassEntity, EntityEventHandler, CustomInitialize {
    private static final class_1299<JadeScreenEntity> TYPE = class_1299.class_1300.<JadeScreenEntity>method_5903(JadeScreenEntity::new, class_1311.field_17715).method_5901().method_17687(4, 4).method_27299(4).method_27300(10).method_5905("jade_screen");
    /**
     * class_1676 instances already handled, so each one is sent method_7488 at most once by this
     * screen.
     */
    private final List<class_1676> hits = new ArrayList<>();
    private class_1657 owner;
    private float health;

    public JadeScreenEntity(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    public JadeScreenEntity(class_3222 player) {
        this(TYPE, player.method_37908());
        owner = player;
        // With a method_6063 value of 20 this gives 10.02.
        health = owner.method_6063() * 0.501f;

        method_36456(owner.method_36454());
        method_33574(player.method_19538().method_1019(class_243.method_1030(0.0f, owner.method_36454()).method_1029().method_1021(3d)));

        method_37908().method_8649(this);

        // Uses the same method_1009(0, 0, -3) box as the tick scan, so class_1676 instances
        // already inside on placement are skipped later.
        hits.addAll(method_37908().method_18023(class_5575.method_31795(class_1676.class), method_5829().method_1009(0, 0, -3), p -> p.method_24921() != owner));

        // This damage runs once, at construction; only ElementDamageAble targets are hurt, at
        // 2.304 times the owner's attack damage.
        for (class_1297 target : method_37908().method_8333(owner, method_5829(), e -> !(e instanceof BypassEntity))) {
            if (target instanceof class_1542) continue;
            if (target instanceof class_1303) continue;
            float damage = owner.getAttackDamage(target);
            if (target instanceof ElementDamageAble) {
                target.method_5643(new SkillDamageSource(owner, GenshinItems.jade_screen.get()).setKnockback(false), damage * 2.304f);
                if (target instanceof class_1309) {
                    ElementalParticle.summon((class_3222) owner, Element.Type.Geo, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 2);
                }
            }
        }

        method_37908().method_43129(null, this, class_3417.field_14931, class_3419.field_15256, 1f, 1f);
    }

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 serverEntity) {
        // Sends 0 when there is no owner; customInit then leaves owner unchanged unless 0 resolves
        // to a class_1657.
        return EntityCustomInitPacket.create(this, serverEntity, EntityEventPacket.args().Int(owner != null ? owner.method_5628() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        if (method_37908().method_8469((Integer) args.value(0)) instanceof class_1657 player) owner = player;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only while field_9236 is false; remote copies wait for the removal to reach them.
        if (!method_37908().field_9236 && (owner == null || field_6012 > 480)) {
            method_31472();
            return;
        }
        // No side check, so both sides call method_7488 with a class_3966 aimed at this screen.
        for (class_1676 projectile : method_37908().method_18023(class_5575.method_31795(class_1676.class), method_5829().method_1009(0, 0, -3),
                p -> !hits.contains(p) && p.method_24921() != owner)) {
            projectile.method_7488(new class_3966(this));
            hits.add(projectile);
        }
    }

    @Override
    public boolean method_5643(@NotNull class_1282 damageSource, float f) {
        // Sources without the field_42247 tag are refused and leave health unchanged.
        if (!damageSource.method_48789(class_8103.field_42247)) return false;
        method_5785();
        health -= f;
        if (!method_37908().field_9236) {
            EntityEventPacket.broadcast(this, 0);
            // From 10.02, three accepted hits of 4 leave -1.98, so the third hit removes the
            // screen.
            if (health <= 0) method_31472();
        }
        return true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {

    }

    @Override
    protected void method_5749(class_2487 compoundTag) {

    }

    @Override
    protected void method_5652(class_2487 compoundTag) {

    }

    @Override
    public void handleEntityEvent(int i, EntityEventPacket.EventArgs args) {
        // Event 0 from method_5643: effects for the class_2246.field_10205 block state at the
        // screen's block position plus that sound group's method_10595 sound.
        method_37908().method_31595(method_24515(), class_2246.field_10205.method_9564());
        method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_2498.field_11533.method_10595(), class_3419.field_15248, 1.0f, 1.0f, true);
    }

    public static class_1299<JadeScreenEntity> getEntityType() {
        return TYPE;
    }
}
