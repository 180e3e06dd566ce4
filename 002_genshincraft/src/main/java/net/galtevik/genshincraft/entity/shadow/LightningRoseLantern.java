/*
 * A temporary entity that, on the non-field_9236 side, hits one randomly chosen nearby class_1309
 * with the owner's lightning_rose skill and removes itself once field_6012 passes 300 or when it
 * has no owner. Each strike deals 0.366 times the owner's getAttackDamage and sends an
 * ElectroChargedPacket to the world's players before the damage. The target's CooldownManager
 * decides whether the strike applies its element. A caller builds it with the owner constructor
 * and then calls attach.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.network.packet.shadow.ElectroChargedPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;

public class LightningRoseLantern extends class_1297 implements BypassEntity {
    private static final class_1299<LightningRoseLantern> TYPE = class_1299.class_1300.method_5903(LightningRoseLantern::new, class_1311.field_17715)
            .method_17687(1.0F, 1.0F).method_5901().method_5905("lightning_rose");
    /**
     * Set only by the two-argument constructor; a lantern made through the type factory keeps it
     * null and is removed on its first server pass.
     */
    private class_1657 owner;
    private final ElementalBurst skill = GenshinItems.lightning_rose.get();
    private int cooldown;
    public LightningRoseLantern(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Places the lantern at the owner's position raised by method_17682() + 0.5 but does not call
     * method_8649, so callers follow it with attach.
     */
    public LightningRoseLantern(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        method_33574(owner.method_19538().method_1031(0, owner.method_17682() + 0.5, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        if (owner == null || field_6012 > 300) {
            method_31472();
            return;
        }
        // strikes once every 6 ticks
        if (cooldown > 5) cooldown = 0;
        // With cooldown starting at 0, the first pass strikes and leaves 1; passes at 1 to 5
        // return and leave 6, which the reset turns back to 0, so strikes fall on passes 1, 7, 13.
        // The increment runs before the empty-list return, so passes without targets keep the same
        // rhythm.
        if (cooldown++ != 0) return;
        List<class_1309> list = method_37908().method_18023(class_5575.method_31795(class_1309.class), this.method_5829().method_1009(2, 0, 2).method_1012(0, -2, 0), e -> e != owner);
        if (list.isEmpty()) return;
        // The index comes from field_5974 with list.size() as the bound, and the list is known to
        // be non-empty here.
        class_1309 entity = list.get(field_5974.method_43051(0, list.size()));

        float damage = owner.getAttackDamage(entity);
        Networking.createPacket(new ElectroChargedPacket(this, entity)).send(((class_3218) method_37908()).method_18456());
        CooldownManager cm = entity.getCooldown();
        // Read before the hit because cm.set below changes it; only a cooled-down strike applies
        // the element and restarts the cooldown, while cm.hit records every strike.
        boolean cooledDown = cm.isCooledDown(skill);
        entity.method_5643(new SkillDamageSource(owner, skill).setKnockback(false).setApply(cooledDown), damage * 0.366f);
        if (cooledDown) cm.set(skill);
        cm.hit(skill);
        // The cast requires the owner to be a class_3222 whenever a target is found.
        ElementalParticle.summon((class_3222) owner, Element.Type.Electro, entity.method_19538().method_1031(0, entity.method_17682() / 2, 0), 0.33333334f);
    }

    /**
     * No tracked data, and nothing read from or written to class_2487, so owner and cooldown exist
     * only in this instance's fields.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(@NotNull class_2487 nbt) {}

    @Override
    protected void method_5652(@NotNull class_2487 nbt) {}

    public static class_1299<LightningRoseLantern> getEntityType() {
        return TYPE;
    }

    public void attach() {
        method_37908().method_8649(this);
    }
}
