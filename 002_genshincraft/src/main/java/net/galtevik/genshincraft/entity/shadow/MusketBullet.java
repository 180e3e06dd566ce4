/*
 * A bullet fired by a class_1657 that, on each server pass, sweeps the vector forward for the
 * first block and the nearest entity, damages that entity with an Electro ElementDamageSource at
 * 1.5 times the owner's attack damage, then moves by forward on both sides. It is removed on a
 * block hit or after 200 passes; entity hits do not stop it. forward reaches clients through
 * method_18002 and is restored by customInit, so client copies advance by the same vector.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;

public class MusketBullet extends class_1297 implements BypassEntity, CustomInitialize {
    private static final class_1299<MusketBullet> TYPE = class_1299.class_1300.method_5903(MusketBullet::new, class_1311.field_17715)
            .method_17687(0.0625f, 0.0625f).method_27300(20).method_19947().method_5901().method_5904().method_5905("musket_bullet");
    /**
     * Per-pass step: set by the constructor on the server and by customInit on clients, then added
     * to the position at the end of every method_5773.
     */
    private class_243 forward;
    /**
     * Stays null for instances made by the first constructor; customInit restores only forward.
     */
    private class_1657 owner;

    public MusketBullet(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public MusketBullet(class_1657 owner, boolean aim) {
        super(TYPE, owner.method_37908());
        this.owner = owner;
        forward = owner.method_5663();
        // The start offset uses forward before scaling, so the bullet begins half of the unscaled
        // vector ahead of method_33571.
        method_33574(owner.method_33571().method_1019(forward.method_1021(0.5)));
        if (!aim) {
            // spread the shot around the look direction when not aiming
            class_5819 random = method_37908().field_9229;
            // Each angle is shifted by its own method_43059 draw times 3.
            forward = class_243.method_1030((float) (owner.method_36455() + random.method_43059() * 3), (float) (owner.method_36454() + random.method_43059() * 3));
        }
        // Scaling comes after the spread, so aimed and unaimed shots both move by 20 times the
        // unit-scale direction each pass.
        forward = forward.method_1021(20);
    }

    public class_243 forward() {
        return forward;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            if (field_6012 > 200) {
                method_31472();
                return;
            }
            class_243 pos = method_19538();
            class_243 forward0 = pos.method_1019(forward);
            // forward0 defaults to the full step and is cut to the block hit point when the ray
            // result is not field_1333, so entities behind that block are not hit.
            class_3965 blockHitResult = method_37908().method_17742(new class_3959(method_19538(), method_19538().method_1019(forward), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
            if (blockHitResult.method_17783() != class_239.class_240.field_1333) {
                forward0 = blockHitResult.method_17784();
            }
            // Candidates exclude the owner, any BypassEntity and entities failing the three
            // checks, within the box stretched by forward and grown by 1.
            List<class_1297> list = method_37908().method_8333(owner, this.method_5829().method_18804(forward).method_1014(1), e -> e.method_5805() && !(e instanceof BypassEntity) && e.method_5863() && !e.method_7325());
            class_1297 hitEntity = null;
            double dis = Double.MAX_VALUE;

            // Keeps the candidate whose box meets pos-to-forward0 closest to pos; with hits at 3.0
            // and 7.5 the 3.0 one wins, and hitEntity stays null when none intersect.
            for (class_1297 entity : list) {
                class_243 vec3d = entity.method_5829().method_992(pos, forward0).orElse(null);
                if (vec3d != null) {
                    double d2 = pos.method_1022(vec3d);
                    if (d2 < dis) {
                        hitEntity = entity;
                        dis = d2;
                    }
                }
            }
            // Computed before checking for a hit, so getAttackDamage can receive null here.
            float damage = owner.getAttackDamage(hitEntity);
            ElementDamageSource source = new ElementDamageSource(method_48923().field_42296.method_40290(DamageTypes.Musket),
                    this, owner, Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
            if (hitEntity instanceof ILivingEntity livingEntity) {
                CooldownManager cm = livingEntity.getCooldown();
                // Read before cm.set so only a cooled-down hit applies the element and restarts
                // the electro_musket cooldown; every hit is recorded by cm.hit.
                boolean cooledDown = cm.isCooledDown(MiscItems.electro_musket);
                hitEntity.method_5643(source.setApply(cooledDown).setKnockback(false), damage * 1.5f);
                if (cooledDown) cm.set(MiscItems.electro_musket);
                cm.hit(MiscItems.electro_musket);
                // A particle is summoned only when the field_5974.method_43058 draw exceeds 0.3;
                // the cast requires the owner to be a class_3222.
                if (field_5974.method_43058() > 0.3D) {
                    ElementalParticle.summon((class_3222) owner, Element.Type.Electro, hitEntity.method_19538().method_1031(0, hitEntity.method_17682() / 2, 0), 0.33333334f);
                }
            } else if (hitEntity != null) {
                // Non-ILivingEntity targets get setCooldown(true) in place of the per-target
                // cooldown check.
                hitEntity.method_5643(source.setCooldown(true).setKnockback(false), damage * 1.5f);
            }
            // Only a block hit ends the bullet, so it keeps flying through entities and can hit
            // another one on each later pass.
            if (blockHitResult.method_17783() != class_239.class_240.field_1333) method_31472();
        }
        // Outside the server branch, so clients move their copy with the same forward.
        method_33574(method_19538().method_1019(forward));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 nbt) {}

    @Override
    protected void method_5652(class_2487 nbt) {}

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Reads index 0 as a class_243, matching the single Vec3 argument packed in method_18002;
        // the two must stay in the same order and type.
        forward = (class_243) args.value(0);
    }

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 entry) {
        return EntityCustomInitPacket.create(this, entry, EntityEventPacket.args().Vec3(forward));
    }

    public static class_1299<MusketBullet> getEntityType() {
        return TYPE;
    }
}
