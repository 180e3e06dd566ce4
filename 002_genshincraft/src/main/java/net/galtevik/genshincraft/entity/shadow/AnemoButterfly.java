/*
 * A short-lived entity that appears three blocks in front of its owner and 1.5 higher, facing the
 * owner's method_36454 value. On the server it strikes nearby entities once, when field_6012
 * equals 17. It discards itself once field_6012 exceeds 20, or as soon as it has no owner. Callers
 * build it with the owner constructor and then call attach to add it to the world. An instance
 * made through TYPE's factory alone has no owner, so on the server it discards itself on its first
 * method_5773.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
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
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_7094;

import org.jetbrains.annotations.NotNull;

public class AnemoButterfly extends class_1297 implements BypassEntity {
    /**
     * Built once when the class loads, under the id anemo_butterfly, with a 1.0 by 1.0 size; the
     * two-argument constructor is the factory the type uses when it creates instances itself.
     */
    private static final class_1299<AnemoButterfly> TYPE = class_1299.class_1300.method_5903(AnemoButterfly::new, class_1311.field_17715).method_17687(1.0F, 1.0F).method_5901().method_27299(4).method_27300(10).method_5905("anemo_butterfly");
    public final class_7094 animationState = new class_7094();
    private final ElementalSkill skill = GenshinItems.astable_anemohypostasis_creation_6308.get();
    private class_1657 owner;

    public AnemoButterfly(class_1299<?> type, class_1937 world) {
        super(type, world);
        // The animation starts only on the client side (field_9236 true), from the field_6012
        // value at construction.
        if (world.field_9236) {
            this.animationState.method_41322(this.field_6012);
        }
    }

    public AnemoButterfly(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        this.method_36456(this.owner.method_36454());
        // The position is the owner's position plus a unit direction from the owner's
        // method_36454, scaled to 3, plus 1.5 on Y; an owner at (0, 64, 0) facing along +Z gives
        // roughly (0, 65.5, 3).
        this.method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(3)).method_1031(0, 1.5, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            // Checking owner for null first keeps every later owner call in this method safe from
            // a null owner.
            if (this.owner == null || this.field_6012 > 20) {
                this.method_31472();
                return;
            }
            if (this.field_6012 == 17) {
                // The box grows by 2 on X and Z and is then moved 1.5 down; the owner is excluded,
                // and BypassEntity instances are filtered out.
                var list = this.method_37908().method_8333(this.owner, this.method_5829().method_1009(2, 0, 2).method_1012(0, -1.5, 0), entity -> !(entity instanceof BypassEntity));
                var flag = false;
                for (var target : list) {
                    if (target instanceof class_1542 || target instanceof class_1303) continue;
                    var damage = this.owner.getAttackDamage(target);
                    // ElementDamageAble targets take 2.11 times the owner's attack damage (10
                    // becomes 21.1) without knockback and are then pulled toward this entity at
                    // speed 0.5; other targets take plain owner damage at 1 times.
                    if (target instanceof ElementDamageAble) {
                        target.method_5643(new SkillDamageSource(this.owner, this.skill).setKnockback(false), damage * 2.11F);
                        if (target instanceof class_1309) flag = true;
                        target.method_18799(this.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.5));
                    } else {
                        target.method_5643(this.method_48923().method_48802(this.owner), damage);
                    }
                }
                // flag is only set by a class_1309 that is also ElementDamageAble, so the particle
                // needs at least one such hit; the cast requires the owner to be a class_3222.
                if (flag) ElementalParticle.summon((class_3222) this.owner, Element.Type.Anemo, this.method_19538().method_1023(0, 0.5, 0), 7);
            }
        }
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

    public static class_1299<AnemoButterfly> getEntityType() {
        return TYPE;
    }

    /**
     * Adds this entity to its world; the owner constructor does not spawn it.
     */
    public void attach() {
        this.method_37908().method_8649(this);
    }
}
