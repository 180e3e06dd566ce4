/*
 * Runs a short Electro field that a server player spawns 4 blocks in front of them. On the server,
 * every sixth tick it damages entities in its box, plus one block below and three above, for 3.6%
 * of the owner's max health. The field lasts 42 ticks, or 72 if the owner was below half health.
 * After the first pulse, living entities only take the element when their cooldown for the skill
 * is ready, and any pulse that hits a living entity gives the owner one Electro particle. Clients
 * play a sound every tick, and nothing is saved, so a reloaded field has no owner and removes
 * itself.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ElectroEnergyField extends class_1297 implements BypassEntity {
    /**
     * Registered as a 6-wide, 1-high entity under "electro_energy_field".
     */
    private static final class_1299<ElectroEnergyField> Type_2 = class_1299.class_1300.<ElectroEnergyField>method_5903(ElectroEnergyField::new, class_1311.field_17715).method_17687(6f, 1f).method_5901().method_27299(4).method_27300(10).method_5905("electro_energy_field");
    private final ElementalBurst skill = GenshinItems.gyoei_narukami_kariyama_rite.get();
    private class_1657 owner;
    /**
     * Owner's max health captured once at spawn; it scales both the damage and the duration check.
     */
    private final float health;
    private final int delay;

    /**
     * Used when no owner is given: owner is null, so the field removes itself on its first server
     * tick.
     */
    public ElectroEnergyField(class_1299<?> type, class_1937 level) {
        super(type, level);
        health = 0;
        delay = 0;
    }

    public ElectroEnergyField(class_3222 owner) {
        super(Type_2, owner.method_37908());
        this.owner = owner;
        health = owner.method_6063();
        // The field lasts longer while the owner is below half health
        delay = owner.method_6032() < health * 0.5d ? 72 : 42;
        // Placed 4 blocks along the owner's facing, using yaw only so the field stays level.
        method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(4)));
        // The constructor spawns the field itself, so callers must not add it again.
        method_37908().method_8649(this);
        method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14816, class_3419.field_15256, 1f, 2f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverLevel) {
            if (owner == null || field_6012 > delay) {
                method_31472();
                return;
            }
            if (field_6012 % 6 == 0) {
                class_238 box = method_5829();
                // Passing the owner as the excluded entity spares them; BypassEntity types,
                // including this field, are filtered out.
                List<class_1297> list = serverLevel.method_8333(owner, new class_238(box.field_1323, box.field_1322 - 1, box.field_1321, box.field_1320, box.field_1325 + 3, box.field_1324), e -> !(e instanceof BypassEntity));
                boolean increaseEnergy = false;
                for (class_1297 entity : list) {
                    if (entity instanceof class_1542 || entity instanceof class_1303)
                        continue;
                    boolean apply = true;
                    // Pulses at tick 6 or earlier always apply the element and do not touch
                    // cooldowns or the energy flag.
                    if (field_6012 > 6 && entity instanceof class_1309 livingEntity) {
                        CooldownManager cooldown = livingEntity.getCooldown();
                        apply = cooldown.isCooledDown(skill);
                        if (apply)
                            cooldown.set(skill);
                        // The flag is set for every living hit, whether or not its element
                        // applied.
                        increaseEnergy = true;
                    }
                    // With max health 20, each pulse deals 0.72 damage without knockback.
                    entity.method_5643(new SkillDamageSource(owner, skill).setKnockback(false).setApply(apply), health * 0.036f);
                }
                if (increaseEnergy)
                    ElementalParticle.summon((class_3222) owner, Element.Type.Electro, method_19538().method_1031(0, 0.5, 0), 1);
            }
        } else
            method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_3417.field_15057, class_3419.field_15256, 1f, 2f, true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    protected void method_5749(class_2487 tag) {}

    @Override
    protected void method_5652(class_2487 tag) {}

    public static class_1299<ElectroEnergyField> getEntityType() {
        return Type_2;
    }
}
