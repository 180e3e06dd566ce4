/*
 * Runs a short-lived homing gem for the Starshatter burst, driven entirely by the per-tick method.
 * A gem is spawned on the server at a point on a ring around its owner or a jade screen entity. On
 * the server it hovers for 15 ticks, drifts while it picks a random damageable target within 18
 * blocks, then flies at that target. When it touches the target it deals skill damage and
 * broadcasts event 0 with the hit point, which the client turns into a Geo-coloured burst and
 * sound. Gems with no owner, or older than 140 ticks, remove themselves.
 */
package net.galtevik.genshincraft.entity.shadow;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_677;
import net.minecraft.class_9283;

public class StarshatterGem extends class_1297 implements BypassEntity, EntityEventHandler {
    /**
     * Entity type with a 0.5 by 0.5 box, shared by every gem; both spawning constructors use it
     * and getEntityType hands it to other code.
     */
    private static final class_1299<StarshatterGem> TYPE = class_1299.class_1300.method_5903(StarshatterGem::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_5901().method_5905("starshatter_gem");
    private final ElementalBurst skill = GenshinItems.starshatter.get();
    private class_1657 owner;
    /**
     * Owner and target are never written to or read from saved data, so a reloaded gem has a null
     * owner and discards itself on its first server tick.
     */
    private class_1297 target;

    public StarshatterGem(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public StarshatterGem(class_3222 owner, int i) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        // Offsets the gem 3 blocks from the owner: the (3,0,0) vector is turned by -i*pi/5 and
        // then by the owner's yaw in radians (0.017453292 per degree), so consecutive i values sit
        // 36 degrees apart and i = 5 lands opposite i = 0.
        this.method_33574(owner.method_19538().method_1019(new class_243(3, 0, 0).method_31033(-i * 3.1415927F / 5.0F).method_1024(-owner.method_36454() * 0.017453292F)));
        this.method_37908().method_8649(this);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26940, class_3419.field_15256, 1, 1);
    }

    public StarshatterGem(JadeScreenEntity entity, class_3222 owner, int i) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        // Same ring of radius 3, but centred on the jade screen entity, with 90 degrees added to
        // its negated yaw before conversion.
        this.method_33574(entity.method_19538().method_1019(new class_243(3, 0, 0).method_31033(-i * 3.1415927F / 5.0F).method_1024((-entity.method_36454() + 90.0F) * 0.017453292F)));
        this.method_37908().method_8649(this);
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26940, class_3419.field_15256, 1, 1);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Targeting and damage run only in the server world; the move at the end of the method
        // runs on both sides.
        if (this.method_37908() instanceof class_3218 world) {
            if (owner == null || this.field_6012 > 140) {
                this.method_31472();
                return;
            } else if (this.field_6012 > 15) {
                if (target == null || target.method_31481()) {
                    // Candidates must take elemental damage, must not be the owner and must not be
                    // a BypassEntity, which also rules out gems of this type.
                    List<class_1297> list = world.method_8333(this, this.method_5829().method_1014(18), e -> e instanceof ElementDamageAble && e != owner && !(e instanceof BypassEntity));
                    if (!list.isEmpty()) {
                        target = list.get(world.field_9229.method_43051(0, list.size()));
                    }
                    // While no target exists, the gem picks a random direction every 5 ticks,
                    // scaled to length 0.4, so it drifts erratically.
                    if (this.field_6012 % 5 == 0) {
                        this.method_18799(new class_243(this.field_5974.method_43058() - 0.5, this.field_5974.method_43058() - 0.5, this.field_5974.method_43058() - 0.5).method_1029().method_1021(0.4));
                    }
                } else {
                    this.method_18799(getVectorToTarget(target).method_1029().method_1021(0.5));
                    // Contact test: the gem's box against the target's box grown by 0.5 on every
                    // side.
                    if (this.method_5829().method_994(target.method_5829().method_1014(0.5))) {
                        target.method_5643(new SkillDamageSource(owner, skill), owner.getAttackDamage(target) * 0.8696F);
                        if (target instanceof class_1309 living) {
                            ElementalParticle.summon((class_3222) owner, Element.Type.Geo, living.method_19538().method_1031(0, living.method_17682() / 2, 0), 1);
                        }
                        // Event 0 carries the target's mid-height position so clients draw the
                        // burst at the hit; it must be sent before the gem is discarded.
                        EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3(target.method_19538().method_1031(0, target.method_17682() / 2, 0)));
                        this.method_31472();
                        return;
                    }
                }
            }
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    private class_243 getVectorToTarget(class_1297 entity) {
        // Aims at the target's mid-height rather than its feet; for example, a target 2 tall
        // standing at y=64 with the gem at y=65 gives a y component of 0.
        return new class_243(entity.method_23317() - this.method_23317(), entity.method_23318() + entity.method_17682() / 2 - this.method_23318(), entity.method_23321() - this.method_23321());
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Runs on the client, which is why the world is cast to the client world; it reads only
        // the position from event 0 and ignores the id.
        class_243 pos = (class_243) args.value(0);
        // Geo-coloured firework burst at the hit position
        new class_677.class_681((class_638) this.method_37908(), pos.field_1352, pos.field_1351, pos.field_1350, 0.0, 0.0, 0.0, class_310.method_1551().field_1713, List.of(class_9283.field_49315)).method_3031(0.1, 1, IntList.of(new Geo().getColor()), IntList.of(), false, false);
        this.method_37908().method_8486(pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_21887, class_3419.field_15256, 1, 1, false);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    public static class_1299<StarshatterGem> getEntityType() {
        return TYPE;
    }
}
