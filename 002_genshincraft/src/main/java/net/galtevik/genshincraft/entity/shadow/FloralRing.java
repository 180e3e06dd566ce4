/*
 * Implements the returning ring of the floral_brush skill, spawned 1.2 above its owner and sent
 * along the owner's method_5663() at 0.3. It flies out until a block is found one step ahead or
 * field_6012 passes 60, then turns back toward the owner at 0.5 until it reaches them. On every
 * server pass it deals Dendro damage to overlapping entities. Each successful hit on a class_1309
 * gives the owner one particle worth 3. It is removed without an owner or after 200, and clients
 * only play a sound on even passes.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class FloralRing extends class_1297 implements BypassEntity {
    private static final class_1299<FloralRing> TYPE = class_1299.class_1300.method_5903(FloralRing::new, class_1311.field_17715)
            .method_17687(1, 1)
            .method_5901()
            .method_27299(4)
            .method_27300(3)
            .method_5905("floral_ring");
    private final ElementalSkill skill = GenshinItems.floral_brush.get();
    private class_1657 owner;
    /**
     * False while flying out; once set it is never cleared.
     */
    private boolean comeback;

    public FloralRing(class_1299<?> type, class_1937 world) {
        super(type, world);
        field_5960 = true;
    }

    public FloralRing(class_3222 owner) {
        this(TYPE, owner.method_37908());
        this.owner = owner;
        method_36456(this.owner.method_36454());
        method_33574(owner.method_19538().method_1031(0, 1.2, 0));
        // The y component is zeroed by the (1, 0, 1) factor before normalising, so the start is
        // level at 0.3.
        method_18799(owner.method_5663().method_18805(1, 0, 1).method_1029().method_1021(0.3));
        // The constructor adds the entity to the world itself.
        method_37908().method_8649(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverWorld) {
            if (owner == null || field_6012 > 200) {
                method_31472();
                return;
            }
            if (!comeback) {
                // Traces from the current position to one velocity step ahead; any result not of
                // type field_1333, or a field_6012 above 60, starts the return.
                class_3965 hit = method_37908().method_17742(new class_3959(method_19538(), method_19538().method_1019(method_18798()), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
                if (field_6012 > 60 || hit.method_17783() != class_239.class_240.field_1333) {
                    comeback = true;
                }
            } else {
                // Velocity is recomputed toward the owner on every pass, so the ring follows a
                // moving owner.
                method_18799(getVectorToTarget(owner).method_1029().method_1021(0.5));
                // The return ends once its bounds meet the owner's bounds grown by 0.5.
                if (method_5829().method_994(owner.method_5829().method_1014(0.5))) {
                    method_31472();
                    return;
                }
            }
            // Runs on every server pass in both directions; repeat hits are gated only through
            // setCooldown(true) on the damage source.
            for (class_1297 target : serverWorld.method_8333(owner, method_5829().method_1009(1, 1, 1), candidate -> !(candidate instanceof BypassEntity))) {
                if (!(target instanceof class_1542) && !(target instanceof class_1303) &&
                        target.method_5643(new SkillDamageSource(owner, skill).setCooldown(true), owner.getAttackDamage(target) * 1.512f)) {
                    // The sound and the particle follow only when method_5643 returns true; damage
                    // is 1.512 times the owner's attack damage.
                    serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15037, class_3419.field_15256, 1, 1);
                    if (target instanceof class_1309)
                        ElementalParticle.summon((class_3222) owner, Element.Type.Dendro, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1f);
                }
            }
        } else if (field_6012 % 2 == 0)
            method_37908().method_55116(this, class_3417.field_14720, class_3419.field_15256, 1, 1);
        method_5784(class_1313.field_6308, method_18798());
    }

    private class_243 getVectorToTarget(class_1297 target) {
        // Aims 1.2 above the target's position, the same height at which the ring spawns relative
        // to its owner.
        return new class_243(target.method_23317() - method_23317(), target.method_23318() + 1.2 - method_23318(), target.method_23321() - method_23321());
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

    public static class_1299<FloralRing> getEntityType() {
        return TYPE;
    }
}
