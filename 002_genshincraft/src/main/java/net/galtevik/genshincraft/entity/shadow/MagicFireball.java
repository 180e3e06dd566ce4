/*
 * A projectile that, on any collision, runs its own power-3 class_1927 with a Pyro
 * ElementDamageSource, sends that result to nearby players and removes itself. Whether blocks
 * break depends on the mobGrief flag read from method_8450, and getDestroyType picks the mode when
 * it is set. A direct entity hit also deals separate damage equal to the owner's
 * class_5134.field_23721 value.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1890;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3855;
import net.minecraft.class_3966;
import net.minecraft.class_5134;

public class MagicFireball extends class_3855 {
    private static final class_1299<MagicFireball> TYPE = class_1299.class_1300.method_5903(MagicFireball::new, class_1311.field_17715)
            .method_5901().method_17687(1, 1).method_27299(4).method_27300(10).method_5905("magic_fireball");

    public MagicFireball(class_1299<? extends MagicFireball> type, class_1937 world) {
        super(type, world);
    }
    public MagicFireball(class_1937 world, class_1309 owner, class_243 movement) {
        super(TYPE, owner, movement, world);
        method_18799(movement);
    }

    @Override
    public void method_7488(class_239 result) {
        super.method_7488(result);

        // Everything below casts the world to class_3218, so it runs only on the non-field_9236
        // side.
        if (method_37908().field_9236) return;
        boolean mobGrief = method_37908().method_8450().method_8355(class_1928.field_19388);
        // The source has critical hits turned off; when mobGrief is false the destroy type is
        // fixed to field_40878 and getDestroyType is not consulted.
        class_1927 explosion = new class_1927(method_37908(), method_24921(), new ElementDamageSource(method_48923().field_42296.method_40290(DamageTypes.MagicFireball),
                this, method_24921(), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1))).setCritical(false), null, method_23317(), method_23318(), method_23321(), 3, mobGrief, mobGrief ? getDestroyType() : class_1927.class_4179.field_40878, class_2398.field_11236, class_2398.field_11221, class_3417.field_15152);
        explosion.method_8348();
        explosion.method_8350(true);
        // method_8352 runs only when method_46667 reports false, after method_8348 and
        // method_8350(true) have run in that order.
        if (!explosion.method_46667()) {
            explosion.method_8352();
        }

        for (class_3222 serverPlayerEntity : ((class_3218) method_37908()).method_18456()) {
            // Compares squared distance with 64 * 64 = 4096, so only players closer than 64 units
            // receive the class_2664 packet, each with its own entry from method_8351.
            if (serverPlayerEntity.method_5707(method_19538()) < 64 * 64) {
                serverPlayerEntity.field_13987.method_14364(new class_2664(method_23317(), method_23318(), method_23321(), 3, explosion.method_8346(), explosion.method_8351().get(serverPlayerEntity), explosion.method_55111(), explosion.method_55112(), explosion.method_55113(), explosion.method_55114()));
            }
        }

        // Removal comes last so the explosion and packets can still read this entity's position.
        method_31472();
    }

    /**
     * Chooses field_40879 when the field_40881 flag from method_8450 is set, otherwise
     * field_18687.
     */
    private class_1927.class_4179 getDestroyType() {
        return method_37908().method_8450().method_8355(class_1928.field_40881) ? class_1927.class_4179.field_40879 : class_1927.class_4179.field_18687;
    }

    @Override
    protected void method_7454(class_3966 result) {
        super.method_7454(result);
        if (method_37908() instanceof class_3218 world) {
            class_1297 entity = result.method_17782();
            class_1297 owner = this.method_24921();
            class_1282 damageSource = method_48923().method_48804(this, owner);
            // Damage is the owner's field_23721 attribute, for example 7.0 for an owner whose
            // value is 7; when the owner is not a class_1309, including null, the fixed 128 is
            // used.
            entity.method_5643(damageSource, owner instanceof class_1309 livingEntity ? (float) livingEntity.method_45325(class_5134.field_23721) : 128);
            // Runs with the same damage source after the damage has been dealt.
            class_1890.method_60107(world, entity, damageSource);
        }
    }

    public static class_1299<MagicFireball> getEntityType() {
        return TYPE;
    }
}
