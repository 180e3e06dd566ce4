/*
 * Creates a Dendro zone four blocks ahead of a player. The constructor places and spawns the zone
 * itself, then fires a custom explosion with a size argument of 4 whose damage is scaled from the
 * owner's attack damage. A callback counts the living entities hit and, if there are any, drops 3
 * Dendro particles. Every 10 ticks over 120 ticks the server damages entities around the zone,
 * gating element application per target with a 3-second skill cooldown. It also broadcasts event
 * 0, on which clients draw a Dendro-coloured particle burst and play a sound at a random nearby
 * spot.
 */
package net.galtevik.genshincraft.entity.shadow;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.misc.shadow.CustomExplosion;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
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

public class CuileinAnbarZone extends class_1297 implements BypassEntity, EntityEventHandler {
    private static final class_1299<CuileinAnbarZone> TYPE = class_1299.class_1300
            .<CuileinAnbarZone>method_5903(CuileinAnbarZone::new, class_1311.field_17715)
            .method_17687(1F, 1F)
            .method_5901()
            .method_27299(4)
            .method_27300(10)
            .method_5905("cuilein-anbar_zone");
    /**
     * The burst item is the source of all damage and the key for each target's cooldown.
     */
    private final ElementalBurst skill = GenshinItems.trump_card_kitty.get();
    /**
     * Only the player constructor sets this, so any other copy has null and, on a server, is
     * removed at its next tick.
     */
    private class_1657 owner;

    public CuileinAnbarZone(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public CuileinAnbarZone(class_3222 owner) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        // A zero-pitch polar vector at the owner's yaw, normalised and scaled by 4, puts the zone
        // 4 blocks ahead at the owner's height.
        method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(4)));
        // Unlike the sword entities, the zone spawns itself here, and no attach step follows.
        this.method_37908().method_8649(this);
        CustomExplosion.explode(
                (class_3218) this.method_37908(), this.owner,
                new SkillDamageSource(this.owner, skill).setKnockback(false),
                null, this.method_23317(), this.method_23318(), this.method_23321(),
                4, false,
                class_1927.class_4179.field_40878,
                this.owner.getAttackDamage(this) * 2.0182f,
                        new CustomExplosion.Callback() {
                            // This counts the living entities the explosion reports, so finish()
                            // can tell whether anything alive was hit.
                            private int count = 0;

                            @Override
                            public void onHit(class_1297 entity) {
                                if (entity instanceof class_1309) {
                                    count++;
                                }
                            }

                            @Override
                            public void finish() {
                                if (count == 0) {
                                    return;
                                }
                                ElementalParticle.summon((class_3222) owner, Element.Type.Dendro, method_19538().method_1031(0, 0.5, 0), 3);
                            }
                        }
        );
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908() instanceof class_3218 world) {
            // Lifetime is 120 ticks, and a pulse falls on each multiple of 10 within it.
            if (this.owner == null || this.field_6012 > 120) {
                method_31472();
                return;
            }
            if (this.field_6012 % 10 == 0) {
                // Growing the 1x1 box by 2.5 horizontally and 1 vertically gives a 6x3x6 area, and
                // the owner and BypassEntity instances are skipped.
                List<class_1297> list = world.method_8333(this.owner, method_5829().method_1009(2.5, 1, 2.5),
                        entity -> !(entity instanceof BypassEntity));
                boolean success = false;
                for (class_1297 entity : list) {
                    if (entity instanceof class_1542 || entity instanceof class_1303) {
                        continue;
                    }
                    float damage = this.owner.getAttackDamage(entity);
                    boolean apply = true;
                    // Every target is damaged on each pulse, but a living one gets the element
                    // only when its skill cooldown has run out, and the cooldown then restarts for
                    // 60 ticks. With pulses 10 ticks apart, that is about one application every
                    // sixth pulse.
                    if (entity instanceof class_1309 living) {
                        CooldownManager cooldown = living.getCooldown();
                        apply = cooldown.isCooledDown(skill);
                        if (apply) {
                            cooldown.set(skill, 3 * 20, 1);
                        }
                        // Any living target counts toward the particle, whether or not the element
                        // was applied.
                        success = true;
                    }
                    // Pulse damage is 43.25% of attack damage, so 10 becomes 4.325.
                    entity.method_5643(new SkillDamageSource(this.owner, skill).setKnockback(false).setApply(apply), damage * 0.4325f);
                }
                if (success) {
                    ElementalParticle.summon((class_3222) this.owner, Element.Type.Dendro, method_19538().method_1031(0, 0.5, 0), 1);
                }
                // This is sent on every pulse, even when nothing was hit, and it drives the client
                // effect.
                EntityEventPacket.broadcast(this, 0);
            }
        }
    }

    /**
     * The id and args are ignored, so every event from this zone draws one burst.
     */
    @Override
    @Environment(EnvType.CLIENT)
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Offsets of (r - 0.5) * 5 span -2.5 to 2.5, which matches the damage area, so r = 0.9
        // gives +2.0.
        final double x = method_23317() + (this.field_5974.method_43058() - 0.5) * 5;
        final double y = method_23318() + 0.5;
        final double z = method_23321() + (this.field_5974.method_43058() - 0.5) * 5;
        // This builds a particle emitter in the Dendro colour at the chosen spot.
        new class_677.class_681((class_638) this.method_37908(), x, y, z, 0, 0, 0, class_310.method_1551().field_1713, List.of(class_9283.field_49315))
                .method_3031(0.1, 1, IntList.of(new Dendro().getColor()), IntList.of(), false, false);
        this.method_37908().method_8486(x, y, z, class_3417.field_14917, class_3419.field_15250, 1, 1, false);

    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    public static class_1299<CuileinAnbarZone> getEntityType() {
        return TYPE;
    }
}
