/*
 * Defines an entity that follows a player for up to 300 ticks and applies the burst skill's
 * element to living entities touching it every 40 server ticks. Through PlayerHandler.onAttack it
 * reacts to the owner's attacks by queueing two to four delayed Hydro strikes. attach spawns it
 * and registers it as a handler on the owner. The owner's id rides in the spawn packet and
 * customInit resolves it, so the client copy follows the same player. Each queued strike
 * broadcasts an entity event that handleEntityEvent turns into a line of cloud particles toward
 * the target.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.shadow.PlayerHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3419;
import net.minecraft.class_4002;
import net.minecraft.class_5575;
import net.minecraft.class_7094;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RaincutterSword extends class_1297 implements BypassEntity, EntityEventHandler, PlayerHandler, CustomInitialize {
    private static final class_1299<RaincutterSword> TYPE = class_1299.class_1300.<RaincutterSword>method_5903(RaincutterSword::new, class_1311.field_17715)
            .method_17687(0.6F, 1.8F).method_5901().method_27299(4).method_27300(10).method_5905("raincutter_sword");
    /**
     * Computed once from the Hydro damage color and reused by every particle.
     */
    private static final Vector3f color = Helper.getColor(new Hydro().getDamageColor());
    public final class_7094 animationState = new class_7094();
    private final ElementalBurst skill = GenshinItems.raincutter.get();
    private class_1657 owner;
    /**
     * ecd counts 0 to 39 and element application runs only at 0; cd is the attack cooldown in
     * ticks, set to 20 by onAttack and lowered each server tick.
     */
    private int ecd, cd;
    /**
     * Strikes queued by the next accepted attack; it cycles 2, 3, 4, then back to 2.
     */
    private int times = 2;

    public RaincutterSword(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        if (world.field_9236) animationState.method_41322(field_6012);
    }

    public RaincutterSword(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        // Starts on the owner; method_5773 keeps copying the owner's position every tick.
        method_33574(owner.method_19538());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            // Nothing is saved and method_5749 restores nothing, so a sword without an owner, such
            // as one loaded from disk, is discarded on its first server tick.
            if (owner == null || field_6012 > 300) {
                method_31472();
                return;
            }
            if (ecd == 0) {
                // Targets are class_1309 entities inside the bounding box grown by 0.2, with the
                // owner excluded; applyElement gets a null source and 0.0F.
                for (class_1309 entity : method_37908().method_18023(class_5575.method_31795(class_1309.class), method_5829().method_1014(0.2),
                        entity -> entity != owner)) {
                    entity.applyElement(skill.getElement(), null, 0.0F);
                }
            }
            ecd++;
            if (ecd == 40) ecd = 0;
            if (cd > 0) cd--;
        }
        // Runs on both sides, so the client copy follows once customInit has set the owner.
        if (owner != null) {
            method_33574(owner.method_19538());
        }
    }

    public class_1657 getOwner() {
        return owner;
    }

    /**
     * Empty overrides: no tracked data and nothing read or written to NBT.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    @Override
    protected void method_5749(@NotNull class_2487 nbt) { }

    @Override
    protected void method_5652(@NotNull class_2487 nbt) { }

    public static class_1299<RaincutterSword> getEntityType() {
        return TYPE;
    }

    /**
     * Needs a non-null owner, so it must be called on a sword built with the owner constructor.
     */
    public void attach() {
        method_37908().method_8649(this);
        owner.addHandler(this);
    }

    @Override
    @NotNull
    public class_2596<class_2602> method_18002(class_3231 entityTrackerEntry) {
        // The owner's id, or 0 with no owner, goes first in the arguments; customInit reads it
        // back as value(0).
        return EntityCustomInitPacket.create(this, entityTrackerEntry, EntityEventPacket.args()
                .Int(owner != null ? owner.method_5628() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // If the id does not resolve to a class_1657, owner stays null and the client copy stays
        // where it spawned.
        if (method_37908().method_8469((Integer) args.value(0)) instanceof class_1657 player) {
            owner = player;
        }
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handleEntityEvent(int status, EntityEventPacket.EventArgs args) {
        // The single argument is the target id broadcast by onAttack; status is not checked.
        class_1297 entity = method_37908().method_8469((Integer) args.value(0));
        if (entity != null) {
            // The start point is 3 blocks up with a random x offset from
            // field_5974.method_43059(); vec3d is the unit direction to the target's mid-height,
            // so the line is one block long.
            class_243 pos = method_19538().method_1031(field_5974.method_43059(), 3, 0);
            class_243 vec3d = entity.method_19538().method_1031(0, entity.method_17682() / 2, 0).method_1020(pos).method_1029();
            class_243 end = pos.method_1019(vec3d);
            class_310 client = class_310.method_1551();
            class_4002 sprites = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
            for (int i = 0; i < 8; i++) {
                // i / 7D runs from 0 to 1 over the 8 particles, putting the first at pos and the
                // last at end; each moves along vec3d and gets 20 via method_3077.
                class_243 vec3d1 = pos.method_35590(end, i / 7D);
                CustomCloudParticle cloudParticle = new CustomCloudParticle(client.field_1687, vec3d1.field_1352, vec3d1.field_1351,
                        vec3d1.field_1350, vec3d.field_1352, vec3d.field_1351, vec3d.field_1350, sprites, color.x, color.y, color.z, 1f);
                cloudParticle.method_3077(20);
                client.field_1713.method_3058(cloudParticle);
            }
        }
    }

    @Override
    public void onAttack(class_1297 attacked) {
        // Attacks within 20 ticks of an accepted one are ignored completely, and times does not
        // advance.
        if (cd > 0) return;
        cd = 20;
        for (int i = 0; i < times; i++) {
            // Strike i runs after i * 3 ticks, so 2 strikes land at delays 0 and 3, and 4 strikes
            // at 0, 3, 6 and 9.
            GenshinCraft.queueServerWork(i * 3, () -> {
                EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args()
                        .Int(attacked.method_5628()));
                // Damage is read when each strike runs, not when it is queued, and dealt at
                // 54.27%, so 10 becomes 5.427.
                float damage = owner.getAttackDamage(attacked);
                boolean apply = true;
                if (attacked instanceof class_1309 entity) {
                    CooldownManager cooldownManager = entity.getCooldown();
                    // Element application is flagged only when isCooledDown reports true, which also
                    // restarts that cooldown. hit is recorded on every strike.
                    apply = cooldownManager.isCooledDown(skill);
                    if (apply) {
                        cooldownManager.set(skill);
                    }
                    cooldownManager.hit(skill);
                    // The owner is cast to class_3222, so it must be a server player whenever a
                    // living target is struck.
                    ElementalParticle.summon((class_3222) owner, Element.Type.Hydro, entity.method_19538().method_1031(0,
                            entity.method_17682() / 2, 0), 1F / 3);
                }
                attacked.method_5643(new SkillDamageSource(owner, skill).setKnockback(false)
                        .setApply(apply), damage * 0.5427F);
            });
        }
        // The sound is picked from times before it advances: 2, 3 and 4 play QINGQU, QING and
        // CHUANG.
        switch (times) {
            case 2 -> method_37908().method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), GenshinSounds.QINGQU, class_3419.field_15248, 1, 1);
            case 3 -> method_37908().method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), GenshinSounds.QING, class_3419.field_15248, 1, 1);
            case 4 -> method_37908().method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), GenshinSounds.CHUANG, class_3419.field_15248, 1, 1);
        }
        times++;
        if (times > 4) {
            times = 2;
        }
    }

    @Override
    public boolean removed() {
        return method_31481();
    }
}
