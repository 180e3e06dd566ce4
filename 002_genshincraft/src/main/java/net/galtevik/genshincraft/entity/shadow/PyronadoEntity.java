/*
 * A flat entity that circles its owner at radius 2 and half the owner's height for up to 200
 * passes, damaging what its box, grown by 0.5, touches on each server pass. class_1309 targets
 * take 1.12 times the owner's attack damage as a pyronado SkillDamageSource, gated per target by
 * CooldownManager. ElementDamageAble entities take the same damage with setCooldown(true), and all
 * others take the base damage from method_48802. The owner's id goes to clients in method_18002
 * and is looked up in customInit, so renderTick can compute the same orbit on the client.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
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
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.NotNull;

public class PyronadoEntity extends class_1297 implements BypassEntity, CustomInitialize {
    private static final class_1299<PyronadoEntity> TYPE = class_1299.class_1300.method_5903(PyronadoEntity::new, class_1311.field_17715)
            .method_17687(1, 0.1f).method_5901().method_27299(4).method_27300(Integer.MAX_VALUE).method_5905("pyronado");
    private final ElementalBurst skill = GenshinItems.pyronado.get();
    private class_1657 owner;
    public PyronadoEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Positions the entity 2 along x from the owner and adds itself to the world with method_8649,
     * so callers need no separate spawn step.
     */
    public PyronadoEntity(class_3222 owner) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        method_33574(owner.method_19538().method_1031(2, owner.method_17682() / 2, 0));
        method_37908().method_8649(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world) {
            // On the server, owner is null only for instances made through the type factory, which
            // are removed on their first pass.
            if (owner == null || field_6012 > 200) {
                method_31472();
                return;
            }
            // orbit the owner at 10 degrees per tick
            method_33574(new class_243(2, owner.method_17682() / 2, 0).method_1024(field_6012 * 0.017453292f * 10.0f).method_1019(owner.method_19538()));
            // The owner is excluded from the query, and no BypassEntity is damaged.
            List<class_1297> list = world.method_8333(owner, this.method_5829().method_1014(0.5), e -> !(e instanceof BypassEntity));
            for (class_1297 entity : list) {
                // class_1542 and class_1303 instances are skipped entirely.
                if (entity instanceof class_1542 || entity instanceof class_1303) continue;
                float damage = owner.getAttackDamage(entity);
                if (entity instanceof class_1309 livingEntity) {
                    CooldownManager cm = livingEntity.getCooldown();
                    // A target still on cooldown is skipped with no damage and no particle; after
                    // a hit, cm.set with 12 restarts its cooldown.
                    if (!cm.canHurt(skill)) continue;
                    entity.method_5643(new SkillDamageSource(owner, skill), damage * 1.12f);
                    cm.set(skill, 12);
                    // The cast requires the owner to be a class_3222.
                    ElementalParticle.summon((class_3222) owner, Element.Type.Pyro, entity.method_19538().method_1031(0, entity.method_17682() / 2, 0), 0.6666667f);
                } else if (entity instanceof ElementDamageAble) {
                    entity.method_5643(new SkillDamageSource(owner, skill).setCooldown(true), damage * 1.12f);
                } else {
                    // This fallback uses the base damage without the 1.12 factor and has no
                    // cooldown check, so such entities can be hit on every pass.
                    entity.method_5643(method_48923().method_48802(owner), damage);
                }
            }
        } else {
            // Client side only: the sound plays when field_6012 is a multiple of 4.
            if (field_6012 % 4 == 0) method_37908().method_55116(this, class_3417.field_14970, class_3419.field_15256, 1, 1);
        }
    }

    @Environment(EnvType.CLIENT)
    public float renderTick(float tickDelta) {
        // Passes tickDelta, field_6012 - 1 and field_6012 to method_16439, then uses the result in
        // place of field_6012 in the orbit formula from method_5773; the position is left
        // unchanged until customInit has found an owner.
        float partialAgeAtLastTick = class_3532.method_16439(tickDelta, this.field_6012 - 1, this.field_6012);
        if (owner != null) method_33574(new class_243(2, owner.method_17682() / 2, 0).method_1024(partialAgeAtLastTick * 0.017453292f * 10.0f).method_1019(owner.method_19538()));
        return partialAgeAtLastTick;
    }

    /**
     * No tracked data and nothing saved or loaded, so owner exists only in this instance's field.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(@NotNull class_2487 nbt) {}

    @Override
    protected void method_5652(@NotNull class_2487 nbt) {}

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 entry) {
        // Sends the owner's method_5628 id, or 0 when there is no owner; customInit reads that
        // single Int back.
        return EntityCustomInitPacket.create(this, entry, EntityEventPacket.args().Int(owner != null ? owner.method_5628() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Resolves the id through method_8469 of the client world and casts the result to
        // class_1657.
        owner = (class_1657) method_37908().method_8469((Integer) args.value(0));
    }

    public static class_1299<PyronadoEntity> getEntityType() {
        return TYPE;
    }
}
