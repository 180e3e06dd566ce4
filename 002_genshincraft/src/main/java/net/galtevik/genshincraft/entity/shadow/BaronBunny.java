/*
 * A decoy entity placed three blocks in front of its owner and turned to face back toward them,
 * with health set to 0.4136 of the owner's method_6063. Each method_5773 applies its own falling
 * and sliding motion and calls method_5697 on overlapping entities. On the server it also makes
 * class_1569 mobs within 8 blocks horizontally call meleeAttachTo on it. It explodes when
 * field_6012 reaches 160 or when method_5643 brings health to zero or below. Accepted hits are
 * limited by invulnerableTime and broadcast an event that clients answer with particles and a
 * sound. The explosion deals 1.232 times owner attack damage and summons Pyro particles only if it
 * hit a living entity.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.CustomExplosion;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2498;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5575;
import net.minecraft.class_7094;

public class BaronBunny extends class_1297 implements BypassEntity, EntityEventHandler {
    /**
     * The size is 0.75 wide by 1.4 high, smaller than the other summoned entities here.
     */
    private static final class_1299<BaronBunny> TYPE = class_1299.class_1300.method_5903(BaronBunny::new, class_1311.field_17715).method_17687(0.75F, 1.4F).method_5901().method_27299(4).method_27300(10).method_5905("baron_bunny");
    public final class_7094 animationState = new class_7094();
    private class_1657 owner;
    private float health;
    private int invulnerableTime;

    public BaronBunny(class_1299<?> type, class_1937 world) {
        super(type, world);
        if (world.field_9236) {
            this.animationState.method_41322(this.field_6012);
        }
    }

    public BaronBunny(class_1937 world, class_1657 owner) {
        this(TYPE, world);
        this.owner = owner;
        // Subtracting 180 from the owner's value turns the decoy to face back toward the owner.
        this.method_36456(this.owner.method_36454() - 180);
        this.method_33574(owner.method_19538().method_1019(class_243.method_1030(0, this.owner.method_36454()).method_1029().method_1021(3)).method_1031(0, 1.5, 0));
        // An owner with method_6063 of 20 gives health 8.272.
        this.health = this.owner.method_6063() * 0.4136F;
        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15164, class_3419.field_15256, 1, 1);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Unless method_5740 is true, 0.08 is subtracted from Y motion on every call.
        if (!this.method_5740()) {
            this.method_18799(this.method_18798().method_1031(0, -0.08D, 0));
        }
        // Motion is processed when the decoy is off the ground, when its squared speed is above
        // 1.0E-5, or on every fourth count offset by method_5628, so a resting decoy still updates
        // now and then.
        if (!this.method_24828() || this.method_18798().method_37268() > 1.0E-5 || (this.field_6012 + this.method_5628()) % 4 == 0) {
            this.method_5784(class_1313.field_6308, this.method_18798());
            float f = 0.91F;
            if (this.method_24828()) {
                // On the ground the factor is the method_9499 value of the block at method_23314
                // times 0.91, so a value of 0.6 gives 0.546; in the air it stays 0.91.
                f = this.method_37908().method_8320(this.method_23314()).method_26204().method_9499() * 0.91F;
            }
            this.method_18799(this.method_18798().method_18805(f, 0.98D, f));
            if (this.method_24828()) {
                var vec32 = this.method_18798();
                if (vec32.field_1351 < 0.0D) {
                    // On the ground, downward motion is flipped and halved, so a Y speed of -0.4
                    // becomes 0.2.
                    this.method_18799(vec32.method_18805(1.0D, -0.5D, 1.0D));
                }
            }
        }
        if (this.method_37908() instanceof class_3218 world) {
            // The box grows by 0.2 horizontally and shrinks by 0.01 vertically, and method_5697 is
            // called on each entity that overlaps it.
            for (var entity : world.method_8333(this, this.method_5829().method_1009(0.2F, -0.01F, 0.2F), class_1301.method_5911(this))) {
                this.method_5697(entity);
            }
            // Only class_1308 instances that are also class_1569 within 8 blocks on X and Z are
            // affected.
            for (var mob : world.method_18023(class_5575.method_31795(class_1308.class), this.method_5829().method_1009(8, 0, 8), entity -> entity instanceof class_1569)) {
                mob.meleeAttachTo(this);
            }
            // explode discards the decoy, so after this point no further explosion is triggered
            // through this path.
            if (this.field_6012 >= 160) explode(world);
        }
        // Counts down on every method_5773, on both sides; any value of zero or below lets the
        // next hit through.
        this.invulnerableTime--;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // A hit within 10 calls after the last accepted one returns false and changes nothing.
        if (this.invulnerableTime > 0) return false;
        this.invulnerableTime = 10;
        this.method_5785();
        // With health 8.272, a hit of 5 leaves 3.272; a second hit of 5 after the cooldown leaves
        // -1.728, which triggers the explosion below.
        this.health -= amount;
        // Both the event broadcast and the explosion happen only on the class_3218 side; elsewhere
        // health just drops.
        if (this.method_37908() instanceof class_3218 world) {
            EntityEventPacket.broadcast(this, 0);
            if (this.health <= 0) explode(world);
        }
        return true;
    }

    private void explode(class_3218 world) {
        // Without an owner there is no damage, particle or sound; the decoy is only discarded.
        if (this.owner != null) {
            var damage = this.owner.getAttackDamage(this);
            // Counts living entities hit so the particle is only summoned when something was hit
            class Counter extends CustomExplosion.Callback {
                private int count;

                @Override
                public void onHit(class_1297 target) {
                    if (target instanceof class_1309) {
                        this.count += 1;
                    }
                }

                @Override
                public void finish() {
                    if (this.count == 0) return;
                    ElementalParticle.summon((class_3222) BaronBunny.this.owner, Element.Type.Pyro, BaronBunny.this.method_19538().method_1031(0, 1, 0), 6);
                }
            }
            // Explosion damage is 1.232 times the owner's attack damage against the decoy, so 10
            // becomes 12.32, and a fresh Counter tracks hits for this explosion.
            CustomExplosion.explode(world, this.owner, new SkillDamageSource(this.owner, GenshinItems.explosive_puppet.get()), null, this.method_23317(), this.method_23318(), this.method_23321(), 4, false, class_1927.class_4179.field_40878, damage * 1.232F, new Counter());
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14872, class_3419.field_15256, 1, 1);
        }
        // Discarding happens whether or not an owner exists.
        this.method_31472();
    }

    @Override
    public boolean method_5863() {
        // method_5863 reports true only while the decoy has not been removed.
        return !this.method_31481();
    }

    @Override
    public boolean method_5810() {
        return true;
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

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Client-side answer to the broadcast from method_5643; the id and args are ignored.
        this.method_37908().method_31595(this.method_24515(), class_2246.field_10002.method_9564());
        this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), class_2498.field_11533.method_10595(), class_3419.field_15248, 1, 1, true);
    }

    public static class_1299<BaronBunny> getEntityType() {
        return TYPE;
    }
}
