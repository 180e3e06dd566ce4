/*
 * A zone entity created around a class_3222 owner. Its constructor immediately hits every entity
 * within a 5-block horizontal radius for 2.624 times attack damage, may take on the element of a
 * struck living entity or of the owner, plays a sound and spawns itself. On the server it then
 * pulses when field_6012 is 1, 41, 81, 121 and 161, and it discards itself after 161. While its
 * element is still Anemo, each pulse deals 1.2 times damage and can switch the element; once the
 * element has switched, each pulse adds a second 0.36 times hit of that element. The color vector
 * follows the element and reaches clients through the spawn packet and entity events.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class AnemoSlashZone extends class_1297 implements BypassEntity, CustomInitialize, EntityEventHandler {
    private static final class_1299<AnemoSlashZone> TYPE = class_1299.class_1300.method_5903(AnemoSlashZone::new, class_1311.field_17715).method_17687(1.0F, 1.0F).method_5901().method_27299(4).method_27300(10).method_5905("anemo_slash_zone");
    private final ElementalBurst skill = GenshinItems.kazuha_slash.get();
    private class_1657 owner;
    /**
     * Starts as Anemo and is replaced each time Helper.compareElement accepts a newly seen element
     * against the current one.
     */
    private Element.Type element = Element.Type.Anemo;
    /**
     * Created in the base constructor from Anemo's color, then only changed through set, so the
     * same Vector3f instance persists; on clients customInit and handleEntityEvent overwrite it.
     */
    public final Vector3f color;

    public AnemoSlashZone(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.color = Helper.getColor(new Anemo().getColor());
    }

    public AnemoSlashZone(@NotNull class_3222 owner) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        this.method_33574(owner.method_19538());
        // The query relies on the position set just above. The box grows 5 on X and Z and 1 on Y,
        // then the filter keeps a horizontal circle: dx 3 and dz 4 give 25 and pass, while dx 4
        // and dz 4 give 32 and are dropped.
        for (var target : this.method_37908().method_8333(this.owner, this.method_5829().method_1009(5, 1, 5), entity -> {
            if (entity instanceof BypassEntity) return false;
            var dx = (float) (this.method_23317() - entity.method_23317());
            var dz = (float) (this.method_23321() - entity.method_23321());
            return dx * dx + dz * dz <= 25;
        })) {
            if (target instanceof class_1542 || target instanceof class_1303) continue;
            var damage = this.owner.getAttackDamage(target);
            // The opening hit is 2.624 times attack damage, so 10 becomes 26.24; this is the only
            // hit that passes the extra argument 2 to SkillDamageSource.
            target.method_5643(new SkillDamageSource(this.owner, this.skill, 2).setKnockback(false), damage * 2.624F);
            if (target instanceof class_1309 living) {
                ElementalParticle.summon(owner, Element.Type.Anemo, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1);
                var element = living.getPrimaryElement();
                // Each struck living entity is checked in list order, so a later target's element
                // can replace one already taken.
                if (Helper.compareElement(element, this.element)) {
                    this.element = element;
                    this.color.set(Helper.getColor(Element.fromType(element, 1, 1).getDamageColor()));
                }
            }
        }
        // The owner's element is checked after all targets, so it gets the last word whenever
        // compareElement accepts it.
        var element = owner.getPrimaryElement();
        if (Helper.compareElement(element, this.element)) {
            this.element = element;
            this.color.set(Helper.getColor(Element.fromType(element, 1, 1).getDamageColor()));
        }
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_47199, class_3419.field_15256, 1, 1);
        // The constructor spawns the zone itself, so callers must not add it to the world again.
        this.method_37908().method_8649(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908() instanceof class_3218 world) {
            // With 161 still allowed, the schedule below includes the pulse at 161, which makes
            // five pulses in all.
            if (this.owner == null || this.field_6012 > 161) {
                this.method_31472();
                return;
            }
            // (field_6012 - 1) % 40 is zero at 1, 41, 81, 121 and 161; the pulse at 1 comes in
            // addition to the hit made in the constructor.
            if ((this.field_6012 - 1) % 40 == 0) {
                var list = world.method_8333(this.owner, this.method_5829().method_1009(5, 1, 5), entity -> {
                    if (entity instanceof BypassEntity) return false;
                    var dx = (float) (this.method_23317() - entity.method_23317());
                    var dz = (float) (this.method_23321() - entity.method_23321());
                    return dx * dx + dz * dz <= 25;
                });
                // The branch is fixed by the element at the start of the pulse, so a switch during
                // this loop only changes the damage of later pulses.
                if (this.element == Element.Type.Anemo) {
                    var flag = false;
                    for (var target : list) {
                        if (target instanceof class_1542 || target instanceof class_1303) continue;
                        var damage = this.owner.getAttackDamage(target);
                        target.method_5643(new SkillDamageSource(this.owner, this.skill).setKnockback(false), damage * 1.2F);
                        if (target instanceof class_1309 living) {
                            ElementalParticle.summon((class_3222) this.owner, Element.Type.Anemo, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1);
                            var element = living.getPrimaryElement();
                            if (Helper.compareElement(element, this.element)) {
                                flag = true;
                                this.element = element;
                                this.color.set(Helper.getColor(Element.fromType(element, 1, 1).getDamageColor()));
                            }
                        }
                        // Once flag is true it stays true, so the color event goes out for the
                        // target that switched the element and again for each later target in the
                        // list.
                        if (flag) EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3f(this.color));
                    }
                } else {
                    for (var target : list) {
                        if (target instanceof class_1542 || target instanceof class_1303) continue;
                        var damage = this.owner.getAttackDamage(target);
                        target.method_5643(new SkillDamageSource(this.owner, this.skill).setKnockback(false), damage * 1.2F);
                        // After the element has switched, each target takes a 1.2 times Anemo hit
                        // and then a 0.36 times hit of the absorbed element; attack damage 10
                        // gives 12 and 3.6.
                        target.method_5643(new SkillDamageSource(this.owner, this.skill, Element.fromType(this.element, 1, Element.getDelta(1))).setKnockback(false), damage * 0.36F);
                        if (target instanceof class_1309) {
                            ElementalParticle.summon((class_3222) this.owner, Element.Type.Anemo, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1);
                            ElementalParticle.summon((class_3222) this.owner, this.element, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1);
                        }
                    }
                }
                // The sound plays on every pulse, even when the list is empty.
                world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_47195, class_3419.field_15256, 1, 1);
            }
        }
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

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        // The spawn packet carries the current color, so clients that begin tracking the zone
        // after a switch start with the switched color.
        return EntityCustomInitPacket.create(this, entityTrackerEntry, EntityEventPacket.args().Vec3f(this.color));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // args.value(0) must hold a Vector3f, matching what method_18002 packs.
        this.color.set((Vector3f) args.value(0));
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // The event id is ignored; every event is treated as a color update carrying a Vector3f
        // first value.
        this.color.set((Vector3f) args.value(0));
    }

    public static class_1299<AnemoSlashZone> getEntityType() {
        return TYPE;
    }
}
