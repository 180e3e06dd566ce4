/*
 * A main instance and two node instances form a set of three shards that the main one moves around
 * the owner, and every instance checks its own box for targets each tick while field_9236 is
 * false. setNode marks the caller as main, links both nodes back through root and calls attach on
 * them. The main instance counts its life in the LiveTickID value held in field_6011 and, once the
 * owner is null or the count passes 160, calls method_31472 on all three. On the side where
 * field_9236 is true, customInit rebuilds owner, node1 and node2 from the ids that method_18002
 * sends.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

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
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3231;

import org.jetbrains.annotations.NotNull;

public class GlacialWaltzIce extends class_1297 implements CustomInitialize, BypassEntity {
    private static final class_1299<GlacialWaltzIce> TYPE = class_1299.class_1300.<GlacialWaltzIce>method_5903(GlacialWaltzIce::new, class_1311.field_17715).method_17687(0.5f, 0.5f).method_5901().method_5905("glacial_waltz");
    private static final class_2940<Integer> LiveTickID = class_2945.method_12791(GlacialWaltzIce.class, class_2943.field_13327);
    /**
     * Assigned in the shared constructor, so instances built through either constructor have it.
     */
    private final ElementalBurst skill;
    private class_1657 owner;
    /**
     * Set only by setNode or customInit; only a main instance advances life, moves the set and
     * calls method_31472 on the nodes.
     */
    private boolean main;
    /**
     * root is set only on the two nodes, by setNode; customInit does not set it.
     */
    private GlacialWaltzIce node1, node2, root;

    public GlacialWaltzIce(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
        skill = GenshinItems.glacial_waltz.get();
    }

    public GlacialWaltzIce(class_1937 level, class_1657 owner) {
        this(TYPE, level);
        this.owner = owner;
        // Starting position only; the orbit position replaces it once the main instance ticks.
        method_33574(owner.method_19538());
    }

    private void setLiveTick(int i) {
        field_6011.method_12778(LiveTickID,i);
    }

    private int getLiveTick() {
        return field_6011.method_12789(LiveTickID);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (main) {
            int life = getLiveTick();
            if (!method_37908().field_9236) {
                // node1 and node2 are used without null checks here, so setNode must have run
                // before the first tick with field_9236 false. life starts at 0 and ends the set
                // when it reads 161, after 161 increments.
                if (owner == null || life > 160) {
                    method_31472();
                    node1.method_31472();
                    node2.method_31472();
                    return;
                } else setLiveTick(life + 1);
            }
            if (owner != null) {
                // the three shards orbit the owner 120 degrees apart
                float i = (float) (life % 40 / 40f * Math.PI * 2);
                float j = (float) (Math.PI * 2f / 3f);
                // A 1.5 offset turned by method_1024 through each shard's angle, added to a center
                // at half the owner's method_17682 height.
                class_243 move = new class_243(1.5, 0, 0);
                class_243 center = owner.method_19538().method_1031(0, owner.method_17682() / 2, 0);
                method_33574(center.method_1019(move.method_1024(i)));
                if (node1 != null) node1.method_33574(center.method_1019(move.method_1024(i + j)));
                if (node2 != null) node2.method_33574(center.method_1019(move.method_1024(i + j * 2)));
            }
        } else if (!method_37908().field_9236 && (root == null || root.method_31481())) {
            method_31472();
        }
        // Runs on main and node instances alike, each using its own method_5829 box, so one target
        // can be hit by several shards in one tick.
        if (!method_37908().field_9236) {
            if (owner == null) return;
            // The BypassEntity filter keeps the shards themselves out of the target list.
            List<class_1297> list = method_37908().method_8333(owner, method_5829(), t -> !(t instanceof BypassEntity));
            for (class_1297 target : list) {
                if (target instanceof class_1542) continue;
                if (target instanceof class_1303) continue;
                // class_1309 and ElementDamageAble targets take 0.776 of this value through a
                // SkillDamageSource; any other target takes the full value through method_48802.
                float damage = owner.getAttackDamage(target);
                if (target instanceof class_1309 entity) {
                    CooldownManager cooldown = entity.getCooldown();
                    // isCooledDown is read before the cooldown is updated, so setApply gets the
                    // state from before this hit. Targets rejected by canHurt are skipped
                    // entirely.
                    if (!cooldown.canHurt(skill)) continue;
                    boolean cooledDown = cooldown.isCooledDown(skill);
                    target.method_5643(new SkillDamageSource(owner, skill).setApply(cooledDown), damage * 0.776f);
                    // set(skill) runs only on a hit that found the target cooled down, while
                    // set(skill, 10) and hit(skill) run on every accepted hit.
                    if (cooledDown) cooldown.set(skill);
                    cooldown.set(skill, 10);
                    cooldown.hit(skill);
                    // Adds 1/6 per hit; the cast requires owner to be a class_3222 at runtime.
                    ElementalParticle.summon((class_3222) owner, Element.Type.Cryo, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1f / 6f);
                } else if (target instanceof ElementDamageAble) {
                    // These targets get setCooldown(true) and no cooldown bookkeeping or particle.
                    target.method_5643(new SkillDamageSource(owner, skill).setCooldown(true), damage * 0.776f);
                } else target.method_5643(method_48923().method_48802(owner), damage);
            }
        }
    }

    /**
     * attach is called only on the two nodes here, so the caller must add the main instance to the
     * level itself.
     */
    public void setNode(GlacialWaltzIce e1, GlacialWaltzIce e2) {
        main = true;
        node1 = e1;
        node2 = e2;
        node1.root = this;
        node2.root = this;
        node1.attach();
        node2.attach();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // life starts at 0, so a new set ends after 161 counted ticks.
        builder.method_56912(LiveTickID, 0);
    }

    @Override
    protected void method_5749(@NotNull class_2487 compoundTag) {

    }

    @Override
    protected void method_5652(@NotNull class_2487 compoundTag) {

    }

    public static class_1299<GlacialWaltzIce> getEntityType() {
        return TYPE;
    }

    public void attach() {
        method_37908().method_8649(this);
    }

    private static int getId(class_1297 entity) {
        // 0 stands in for a missing entity in the init packet.
        return entity != null ? entity.method_5628() : 0;
    }

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 serverEntity) {
        // Only the main instance sends the three ids; nodes use the super packet, so their remote
        // copies keep main false and owner null.
        return main ? EntityCustomInitPacket.create(this, serverEntity,
                EntityEventPacket.args()
                        .Int(getId(owner))
                        .Int(getId(node1))
                        .Int(getId(node2))) :
                super.method_18002(serverEntity);
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // An id that does not resolve to the expected type leaves that field as it was.
        if (method_37908().method_8469((Integer) args.value(0)) instanceof class_1657 player) owner = player;
        if (method_37908().method_8469((Integer) args.value(1)) instanceof GlacialWaltzIce entity) node1 = entity;
        if (method_37908().method_8469((Integer) args.value(2)) instanceof GlacialWaltzIce entity) node2 = entity;
        // main is set even if no id resolved; on this side life is only read, never incremented.
        main = true;
    }
}
