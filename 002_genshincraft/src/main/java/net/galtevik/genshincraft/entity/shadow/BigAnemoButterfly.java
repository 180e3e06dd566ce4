/*
 * A larger summoned entity placed two blocks in front of its owner and two higher, facing the
 * owner's method_36454 value. On the server it strikes nearby entities when field_6012 is 1, 37,
 * 67 or 97. It discards itself once field_6012exceeds 120 or as soon as it has no owner. On
 * clients the animation restarts at those same four values, so the visuals line up with the
 * strikes. Callers build it with the owner constructor and then call attach to add it to the
 * world.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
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
import net.minecraft.class_3419;
import net.minecraft.class_7094;

import org.jetbrains.annotations.NotNull;

public class BigAnemoButterfly extends class_1297 implements BypassEntity {
    /**
     * Registered under the id big_anemo_butterfly with a 1.5 by 2.0 size; the two-argument
     * constructor is the factory that TYPE uses.
     */
    private static final class_1299<BigAnemoButterfly> TYPE = class_1299.class_1300.method_5903(BigAnemoButterfly::new, class_1311.field_17715).method_17687(1.5F, 2.0F).method_5901().method_27299(4).method_27300(10).method_5905("big_anemo_butterfly");
    public final class_7094 animationState = new class_7094();
    private final ElementalBurst skill = GenshinItems.forbidden_creation_isomer75_typeII.get();
    private class_1657 owner;

    public BigAnemoButterfly(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public BigAnemoButterfly(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        this.method_36456(this.owner.method_36454());
        // An owner at (0, 64, 0) facing along +Z gives roughly (0, 66, 2): a unit direction scaled
        // to 2, plus 2 on Y.
        this.method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(2)).method_1031(0, 2, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236) {
            if (this.owner == null || this.field_6012 > 120) {
                this.method_31472();
                return;
            }
            // Four strikes fall at uneven gaps of 36, 30 and 30, all before the discard after 120.
            if (this.field_6012 == 1 || this.field_6012 == 37 || this.field_6012 == 67 || this.field_6012 == 97) this.attack();
        }
        // This check mirrors the server schedule, so the client restarts the animation at each
        // strike.
        if (this.method_37908().field_9236 && (this.field_6012 == 1 || this.field_6012 == 37 || this.field_6012 == 67 || this.field_6012 == 97))
            this.animationState.method_41322(this.field_6012);
    }

    private void attack() {
        // The box grows 3 on X and Z and is moved 2 down, wider and lower than the small
        // butterfly's box.
        var list = this.method_37908().method_8333(this.owner, this.method_5829().method_1009(3, 0, 3).method_1012(0, -2, 0), entity -> !(entity instanceof BypassEntity));
        var flag = false;
        for (var target : list) {
            if (target instanceof class_1542 || target instanceof class_1303) continue;
            var damage = this.owner.getAttackDamage(target);
            if (target instanceof ElementDamageAble) {
                // ElementDamageAble targets take 1.48 times attack damage (10 becomes 14.8) per
                // strike and are pulled toward this entity at speed 0.5; other targets take plain
                // owner damage.
                target.method_5643(new SkillDamageSource(this.owner, this.skill).setKnockback(false), damage * 1.48F);
                if (target instanceof class_1309) flag = true;
                target.method_18799(this.method_19538().method_1020(target.method_19538()).method_1029().method_1021(0.5));
            } else {
                target.method_5643(this.method_48923().method_48802(this.owner), damage);
            }
        }
        // Particles need at least one living ElementDamageAble hit in this strike, and the cast
        // requires the owner to be a class_3222.
        if (flag) ElementalParticle.summon((class_3222) this.owner, Element.Type.Anemo, this.method_19538().method_1023(0, 1, 0), 1.6666666F);
        // The sound plays on every strike, even when nothing was hit.
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), GenshinSounds.FONGWA, class_3419.field_15246, 1, 1);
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

    public static class_1299<BigAnemoButterfly> getEntityType() {
        return TYPE;
    }

    /**
     * Adds this entity to its world; the owner constructor does not spawn it.
     */
    public void attach() {
        this.method_37908().method_8649(this);
    }
}
