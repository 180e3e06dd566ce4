/*
 * Defines an entity created around a server player that hits nearby entities once when created. It
 * then hits them again every 30 ticks until it is older than 245 ticks. The owner constructor
 * places and spawns the entity itself, deals the opening hit and plays a sound. method_5773
 * repeats the pulse on the server, calls method_6025 on the owner each pulse, and keeps the entity
 * at the owner's mid-height on both sides. The owner's id travels in the spawn packet and
 * customInit resolves it on the client.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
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
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class SanctifyingRingEntity extends class_1297 implements BypassEntity, CustomInitialize {
    private static final class_1299<SanctifyingRingEntity> TYPE = class_1299.class_1300.<SanctifyingRingEntity>method_5903(SanctifyingRingEntity::new,
            class_1311.field_17715).method_17687(0.6F, 0.3F).method_5901().method_27299(4).method_27300(Integer.MAX_VALUE)
            .method_5905("sanctifying_ring");
    private final ElementalSkill skill = GenshinItems.sanctifying_ring.get();
    private class_1657 owner;
    public boolean animate;

    public SanctifyingRingEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Requires a server player; the constructor calls method_8649 on the world itself, so callers
     * do not spawn it again.
     */
    public SanctifyingRingEntity(class_3222 owner) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        method_33574(this.owner.method_19538().method_1031(0, this.owner.method_17682() / 2, 0));
        method_37908().method_8649(this);
        // Targets lie in the owner's box grown 5 horizontally and 0 vertically, excluding the
        // owner and BypassEntity instances; class_1542 and class_1303 are skipped, and only
        // ElementDamageAble ones are damaged.
        for (class_1297 entity : method_37908().method_8333(this.owner, this.owner.method_5829().method_1009(5, 0, 5),
                entity -> !(entity instanceof BypassEntity))) {
            if (entity instanceof class_1542 || (Object) entity instanceof class_1303) continue;
            float damage = this.owner.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // The opening hit deals 75.71% of the owner's attack damage against that entity,
                // e.g. 20 gives 15.142, and does not call setApply or the cooldown manager.
                entity.method_5643(new SkillDamageSource(this.owner, skill).setKnockback(false), damage * 0.7571F);
                if (entity instanceof class_1309)
                    ElementalParticle.summon((class_3222) this.owner, Element.Type.Electro, entity.method_19538().method_1031(0, entity.method_17682() / 2, 0), 1F);
            }
        }
        method_37908().method_43129(null, this.owner, class_3417.field_15057, class_3419.field_15256, 1, 2);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            // A missing owner or an age over 245 discards the ring before any pulse runs.
            if (owner == null || field_6012 > 245) {
                method_31472();
                return;
            }
            // Pulses run only when the age is a multiple of 30.
            if (field_6012 % 30 == 0) {
                for (class_1297 entity : method_37908().method_8333(owner, owner.method_5829().method_1009(5, 0, 5),
                        entity -> !(entity instanceof BypassEntity))) {
                    if (entity instanceof class_1542 || (Object) entity instanceof class_1303) continue;
                    float damage = owner.getAttackDamage(entity);
                    if (entity instanceof ElementDamageAble) {
                        boolean apply = true;
                        // Only living targets are gated by the skill cooldown; unlike
                        // RaincutterSword, hit is not recorded here.
                        if (entity instanceof class_1309) {
                            CooldownManager cooldownManager = ((class_1309) entity).getCooldown();
                            // Element application is flagged only when isCooledDown reports true,
                            // which also restarts that cooldown.
                            apply = cooldownManager.isCooledDown(skill);
                            if (apply) {
                                cooldownManager.set(skill);
                            }
                        }
                        // Each pulse deals 25.24% of the owner's attack damage, so 20 gives 5.048.
                        entity.method_5643(new SkillDamageSource(owner, skill).setKnockback(false).setApply(apply), damage * 0.2524F);
                        if (entity instanceof class_1309)
                            ElementalParticle.summon((class_3222) owner, Element.Type.Electro, entity.method_19538().method_1031(0, entity.method_17682() / 2, 0), 1F);
                    }
                }
                // Runs once per pulse even if nothing was hit; the amount is 3% of method_6063
                // plus 82, so 20 gives 0.6 + 82 = 82.6.
                owner.method_6025(owner.method_6063() * 0.03F + 82);
                method_37908().method_43129(null, owner, class_3417.field_15192, class_3419.field_15256, 1, 2);
            }
        }
        if (owner != null) {
            // Runs on both sides so the ring stays at the owner's mid-height every tick.
            method_33574(owner.method_19538().method_1031(0, owner.method_17682() / 2, 0));
        }
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        if (method_37908().method_8469((Integer) args.value(0)) instanceof class_1657 player) {
            owner = player;
            method_33574(owner.method_19538().method_1031(0, owner.method_17682() / 2, 0));
            // The previous-position fields are set to the new position too, so old and current
            // positions match after the owner is resolved.
            field_6038 = method_19538().field_1352;
            field_5971 = method_19538().field_1351;
            field_5989 = method_19538().field_1350;
        }
    }

    @Override
    @NotNull
    public class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        // Carries the owner's id, or 0 without an owner, for customInit to read as value(0).
        return EntityCustomInitPacket.create(this, entityTrackerEntry, EntityEventPacket.args()
                .Int(owner != null ? owner.method_5628() : 0));
    }

    /**
     * Nothing is tracked or saved, so a ring loaded from disk has no owner and is discarded on its
     * first server tick.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    @Override
    protected void method_5749(@NotNull class_2487 nbt) { }

    @Override
    protected void method_5652(@NotNull class_2487 nbt) { }

    public static class_1299<SanctifyingRingEntity> getEntityType() {
        return TYPE;
    }
}
