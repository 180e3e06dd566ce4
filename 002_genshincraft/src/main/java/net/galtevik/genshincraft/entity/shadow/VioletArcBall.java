/*
 * Runs a straight-flying electro ball for the Violet Arc skill. The constructor places it at the
 * owner's mid-height, moving 0.3 per tick in the owner's facing. attach() then spawns it and sends
 * that velocity to clients. On the server it is discarded after 200 ticks, when it has no owner,
 * or when the next step's raycast meets a block. Otherwise every overlapping entity that is not a
 * bypass entity, item or XP orb takes damage scaled by its kind, and any hit ends the ball. Both
 * sides move it by its velocity every tick.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3959;

import org.jetbrains.annotations.NotNull;

public class VioletArcBall extends class_1297 implements EntityEventHandler, BypassEntity {
    private static final class_1299<VioletArcBall> TYPE = class_1299.class_1300.method_5903(VioletArcBall::new, class_1311.field_17715).method_17687(0.5F, 0.5F).method_5901().method_5905("violet_arc");
    private class_1657 owner;
    private final ElementalSkill skill = GenshinItems.violet_arc.get();

    public VioletArcBall(class_1299<?> type, class_1937 world) {
        super(type, world);
        // No-clip movement ignores block collisions; blocks are instead caught by the raycast in
        // the tick.
        this.field_5960 = true;
    }

    public VioletArcBall(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        this.method_33574(owner.method_19538().method_1031(0, owner.method_17682() / 2, 0));
        this.method_18799(class_243.method_1030(0, owner.method_36454()).method_1029().method_1021(0.3));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            if (owner == null || this.field_6012 > 200) {
                this.method_31472();
                return;
            } else if (this.method_37908().method_17742(new class_3959(this.method_19538(), this.method_19538().method_1019(this.method_18798()), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this)).method_17783() != class_239.class_240.field_1333) {
                this.method_31472();
                return;
            }
            // Passing the owner as the excluded entity keeps the caster from being hit.
            List<class_1297> list = this.method_37908().method_8333(owner, this.method_5829(), e -> !(e instanceof BypassEntity) && !(e instanceof class_1542) && !(e instanceof class_1303));
            for (class_1297 target : list) {
                // Items and XP orbs are neither damaged nor in the list, so they do not end the
                // ball.
                if (target instanceof class_1542 || target instanceof class_1303) {
                    continue;
                }
                float attackDamage = owner.getAttackDamage(target);
                if (target instanceof ILivingEntity entity) {
                    CooldownManager cooldown = entity.getCooldown();
                    boolean cooledDown = cooldown.isCooledDown(skill);
                    // Living targets with a cooldown tracker take 0.8 times attack damage; the
                    // element applies only when this skill's cooldown on them has elapsed, which
                    // restarts it, and every hit is recorded.
                    target.method_5643(new SkillDamageSource(owner, skill).setApply(cooledDown), attackDamage * 0.8f);
                    if (cooledDown) {
                        cooldown.set(skill);
                    }
                    cooldown.hit(skill);
                    // Spawns an electro particle with value 8/3 at the target's mid-height for the
                    // owner, which is cast to a server player.
                    ElementalParticle.summon((class_3222) owner, Element.Type.Electro, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 8f / 3);
                } else if (target instanceof ElementDamageAble) {
                    // Other element-damageable entities take the same 0.8 factor as skill damage
                    // with its cooldown flag set.
                    target.method_5643(new SkillDamageSource(owner, skill).setCooldown(true), attackDamage * 0.8f);
                } else {
                    // Everything else takes the full attack damage as ordinary player-attack
                    // damage.
                    target.method_5643(this.method_48923().method_48802(owner), attackDamage);
                }
            }
            // Every entity in the list is damaged first, so a single contact can hit several
            // targets before the ball ends.
            if (!list.isEmpty()) {
                this.method_31472();
            }
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(@NotNull class_2487 nbt) {
    }

    @Override
    protected void method_5652(@NotNull class_2487 nbt) {
    }

    public static class_1299<VioletArcBall> getEntityType() {
        return TYPE;
    }

    public void attach() {
        this.method_37908().method_8649(this);
        // Call this once on the server after construction: it spawns the ball and sends event 0
        // with its velocity so clients start on the same heading.
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Vec3(this.method_18798()));
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        switch (id) {
            // Only event 0 is handled; it applies the velocity sent by attach().
            case 0 -> this.method_18799((class_243) args.value(0));
        }
    }
}
