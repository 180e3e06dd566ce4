/*
 * Runs the area phase of the fiery_rain burst from a point 3 units out from its owner. On each
 * server pass up to a field_6012 of 36 it creates two FireArrow entities above a 6-wide square. On
 * even passes it also deals Pyro skill damage to entities nearby and drops energy particles for
 * the owner. Hits on each target are gated by that target's CooldownManager, keyed on the burst
 * item. It is removed on the first pass without an owner, or once field_6012 reaches 40.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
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
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FieryRainArrow extends class_1297 implements BypassEntity {
    private static final class_1299<FieryRainArrow> TYPE = class_1299.class_1300.method_5903(FieryRainArrow::new, class_1311.field_17715)
            .method_17687(1, 1)
            .method_5901()
            .method_27299(4)
            .method_27300(10)
            .method_5905("fiery_rain");
    /**
     * The burst item from GenshinItems, used both as the cooldown key and as the skill named in
     * the damage source.
     */
    private final ElementalBurst skill = GenshinItems.fiery_rain.get();
    /**
     * Set only by the second constructor; an instance made through TYPE's factory has none and is
     * removed on its first server pass.
     */
    private class_1657 owner;

    public FieryRainArrow(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public FieryRainArrow(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        // Placed at the owner's position plus 3 along the normalised vector that method_1030
        // builds from owner.method_36454().
        method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(3)));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverWorld) {
            if (owner == null) {
                method_31472();
                return;
            }
            if (field_6012 <= 36) {
                // Each arrow starts 5 above this entity, with x and z each offset by (random -
                // 0.5) * 6, which is from -3 up to just under 3; the FireArrow constructor adds
                // itself to the world.
                new FireArrow(method_23317() + (field_5974.method_43058() - 0.5) * 6, method_23318() + 5, method_23321() + (field_5974.method_43058() - 0.5) * 6, serverWorld);
                new FireArrow(method_23317() + (field_5974.method_43058() - 0.5) * 6, method_23318() + 5, method_23321() + (field_5974.method_43058() - 0.5) * 6, serverWorld);
                // Damage runs only on even field_6012 values, so half as often as arrows are
                // spawned.
                if (field_6012 % 2 == 0) {
                    // The search box is grown by 3, 1 and 3 and leaves out the owner and every
                    // BypassEntity, including this entity.
                    for (class_1297 entity : serverWorld.method_8333(owner, method_5829().method_1009(3, 1, 3), candidate -> !(candidate instanceof BypassEntity))) {
                        if (!(entity instanceof class_1542) && !(entity instanceof class_1303)) {
                            float attackDamage = owner.getAttackDamage(entity);
                            boolean apply = true;
                            if (entity instanceof class_1309 living) {
                                CooldownManager cooldown = living.getCooldown();
                                // apply is whatever isCooledDown returns. The cooldown is set only
                                // when apply is true, but a hit is recorded on every pass.
                                apply = cooldown.isCooledDown(skill);
                                if (apply) cooldown.set(skill, 20, 3);
                                cooldown.hit(skill);
                            }
                            if (entity instanceof ElementDamageAble) {
                                // Only ElementDamageAble targets are hurt, at 0.2808 of the
                                // owner's attack damage with knockback off, and apply is passed on
                                // from the cooldown check.
                                entity.method_5643(new SkillDamageSource(owner, skill).setKnockback(false).setApply(apply), attackDamage * 0.2808f);
                                if (entity instanceof class_1309)
                                    ElementalParticle.summon((class_3222) owner, Element.Type.Pyro, entity.method_19538().method_1031(0, entity.method_17682() / 2, 0), 1 / 6f);
                            }
                        }
                    }
                }
            } else if (field_6012 >= 40)
                method_31472();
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

    public static class_1299<FieryRainArrow> getEntityType() {
        return TYPE;
    }
}
