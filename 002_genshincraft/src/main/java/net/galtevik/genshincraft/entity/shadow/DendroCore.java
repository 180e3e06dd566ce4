/*
 * Runs a Dendro core entity that waits LiveTick ticks and then blooms, damaging everything within
 * 4.5 blocks. Pyro damage, or damage with the class_8103.field_42246 tag, makes it burgeon
 * instead: it explodes within 6 blocks and sets off nearby cores. Electro damage makes it
 * hyperbloom: it flies at a random living entity within 16 blocks. The server makes every decision
 * and broadcasts event ids 1 to 4 through EntityEventPacket, and handleEntityEvent turns them into
 * particles and sounds on clients. The live tick counter is synced data so clients can follow the
 * hyperbloom flight curve, and setOwner captures the owner stats that scale bloom and hyperbloom
 * damage.
 */
package net.galtevik.genshincraft.entity.shadow;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_638;
import net.minecraft.class_677;
import net.minecraft.class_8103;
import net.minecraft.class_9283;

import org.jetbrains.annotations.NotNull;

public class DendroCore extends class_1297 implements EntityEventHandler, ElementDamageAble {
    /**
     * Registered type with a 0.5 by 0.5 box under the id "dendro_core".
     */
    private static final class_1299<DendroCore> Type_2 = class_1299.class_1300.<DendroCore>method_5903(DendroCore::new, class_1311.field_17715).method_17687(0.5f, 0.5f).method_5905("dendro_core");
    /**
     * Synced counter that only the server increments. Clients read it to steer the hyperbloom
     * flight.
     */
    private static final class_2940<Integer> LiveTickID = class_2945.method_12791(DendroCore.class, class_2943.field_13327);
    /**
     * LiveTick is the wait before a normal bloom; TrackTick is how long a hyperbloom may fly
     * before it expires.
     */
    private static final int LiveTick = 120, TrackTick = 200;
    /**
     * Random phase in [0, 2π) added to getSpin, so cores spawned together do not spin in step.
     */
    public final float bobOffs;
    /**
     * Local tick count that feeds getSpin; it is not synced or saved.
     */
    private int age;
    private class_1297 owner, target;
    private boolean hyperbloom;
    /**
     * Stats copied from a living owner in setOwner; bloom and hyperbloom damage read these copies
     * rather than the live attributes.
     */
    private float mastery;
    private int intensity;

    public DendroCore(class_1299<?> type, class_1937 level) {
        super(type, level);
        bobOffs = field_5974.method_43057() * (float)Math.PI * 2.0F;
    }

    public DendroCore(class_1937 level) {
        this(Type_2, level);
    }

    /**
     * The target set here is only used by onAddToLevel, which turns the core straight into a
     * hyperbloom.
     */
    public DendroCore(class_1937 level, class_1297 target, class_1297 owner) {
        this(Type_2, level);
        this.target = target;
        setOwner(owner);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(LiveTickID, 0);
    }

    private void setLiveTick(int tick) {
        field_6011.method_12778(LiveTickID, tick);
    }

    private int getLiveTick() {
        return field_6011.method_12789(LiveTickID);
    }

    private void incLiveTick() {
        setLiveTick(getLiveTick() + 1);
    }

    @Override
    protected void method_5749(@NotNull class_2487 tag) {
        // Only the owner reference comes back from saved data; mastery and intensity are not
        // reloaded here.
        if (tag.method_25928("Owner"))
            owner = ((class_3218)method_37908()).method_14190(tag.method_25926("Owner"));
    }

    @Override
    protected void method_5652(class_2487 tag) {
        if (owner != null)
            tag.method_25927("Owner", owner.method_5667());
        tag.method_10551("NoGravity");
    }

    @Override
    public boolean method_5643(@NotNull class_1282 damageSource, float amount) {
        // A removed or already launched core ignores all damage, so a hyperbloom cannot be
        // triggered twice or burgeoned in flight.
        if (method_31481() || hyperbloom)
            return false;
        if (damageSource.method_48789(class_8103.field_42246))
            damageSource = new ElementDamageSource(damageSource, new Pyro());
        // Only element sources that apply their element cause a reaction; anything else returns
        // false and leaves the core untouched.
        if (damageSource instanceof ElementDamageSource elementDamageSource && elementDamageSource.apply) {
            if (elementDamageSource.element instanceof Pyro) {
                if (!method_37908().field_9236) {
                    // The attacker is assigned directly rather than through setOwner, because
                    // burgeon damage is computed from the owner itself in burgeon.
                    owner = elementDamageSource.method_5529();
                    if (owner instanceof class_1309 livingEntity)
                        livingEntity.getHandler().handle(ReactionHandler.Type.BURGEON, livingEntity, true);
                    burgeon();
                }
                // Returns true on both sides, but only the server runs the reaction.
                return true;
            }
            if (elementDamageSource.element instanceof Electro) {
                if (!method_37908().field_9236) {
                    // setOwner also refreshes mastery and intensity, which the hyperbloom hit uses
                    // later in method_5773.
                    setOwner(elementDamageSource.method_5529());
                    if (owner instanceof class_1309 livingEntity)
                        livingEntity.getHandler().handle(ReactionHandler.Type.HYPERBLOOM, livingEntity, true);
                    // The box reaches 18 blocks each way, but testEntity cuts it to 16 blocks of
                    // distance; only living entities other than the owner qualify.
                    List<class_1297> list = method_37908().method_8333(this, new class_238(method_19538().method_1023(18, 18, 18), method_19538().method_1031(18, 18, 18)), e -> e instanceof class_1309 && e != owner && testEntity(e, 16));
                    if (!list.isEmpty())
                        target = list.get(field_5974.method_43051(0, list.size()));
                    // Sends 0 as the id when there is no target, so the packet always carries one
                    // int argument.
                    EntityEventPacket.broadcast(this, 3, false, EntityEventPacket.args().Int(target == null ? 0 : target.method_5628()));
                    hyperbloom = true;
                    field_5960 = true;
                    method_5875(true);
                    // Resetting the counter starts the rise-then-turn curve from zero and makes
                    // TrackTick count from launch.
                    setLiveTick(0);
                }
                return true;
            }
        }
        return false;
    }

    private void burgeon() {
        // Guards the chain reaction: when a chained core finds this one again, this one is already
        // removed and returns here.
        if (method_31481())
            return;
        EntityEventPacket.broadcast(this, 2);
        // Everything within 6 blocks except class_1542 and class_1303 entities is collected,
        // including other cores and the owner.
        List<class_1297> list = method_37908().method_8333(this, new class_238(method_19538().method_1023(7, 7, 7), method_19538().method_1031(7, 7, 7)), e -> testEntity(e, 6));
        ElementDamageSource source = ElementDamageSource.burgeon(method_48923(), this, owner);
        float damage = Helper.calcTransformative(Helper.getCoefficient(owner), 1f, 3f, 0, owner);
        // The core is removed before the loop, so the recursive burgeon calls on neighbours cannot
        // come back to it.
        method_31472();
        // Nearby cores are chained into the same burgeon explosion
        for (class_1297 entity : list) {
            if (entity instanceof DendroCore core) {
                core.owner = owner;
                core.burgeon();
            } else {
                // The owner takes 5% of the damage; for example, 40 damage becomes 2 for the
                // owner.
                if (entity == owner)
                    entity.method_5643(source, damage * 0.05f);
                else
                    entity.method_5643(source, damage);
            }
        }
    }

    public void onAddToLevel() {
        // Only cores built with a target act here. They launch at once without waiting for Electro
        // damage.
        if (target != null) {
            EntityEventPacket.broadcast(this, 3, true, EntityEventPacket.args().Int(target.method_5628()));
            hyperbloom = true;
            field_5960 = true;
            method_5875(true);
            setLiveTick(0);
        }
    }

    @Override
    public boolean method_5863() {
        // Reports true until the core is removed.
        return !method_31481();
    }

    private boolean testEntity(class_1297 entity, double range) {
        // Distance is measured from this core's position, so the square query boxes used by
        // callers are trimmed to a sphere.
        return !(entity instanceof class_1542) && !(entity instanceof class_1303) && entity.method_5739(DendroCore.this) <= range;
    }

    public boolean isHyperbloom() {
        return hyperbloom;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        age++;
        // Only the server counts; clients receive the value through synced data.
        if (!method_37908().field_9236)
            incLiveTick();
        if (hyperbloom) {
            // With no target the core drifts straight up at 0.5 per tick until TrackTick ends it.
            if (target == null)
                method_18800(0, 0.5, 0);
            else {
                class_243 direction = getVectorToTarget(target).method_1029();
                int liveTick = getLiveTick();
                // Rise first, then gradually turn towards the target
                if (liveTick < 10)
                    direction = direction.method_1031(0, 1, 0).method_1029();
                else if (liveTick < 20)
                    direction = direction.method_1031(0, (20 - liveTick) * 0.1, 0).method_1029();
                method_18799(direction.method_1021(0.8));
            }
            if (!method_37908().field_9236) {
                // A hit is detected when the two bounding boxes intersect. Event 4 is broadcast
                // before the core is removed so clients still see the impact.
                if (target != null && target.method_5829().method_994(method_5829())) {
                    EntityEventPacket.broadcast(this, 4);
                    // A target that has already been removed takes no damage, but the core is
                    // still used up.
                    if (!target.method_31481())
                        target.method_5643(ElementDamageSource.hyperBloom(method_48923(), this, owner), Helper.calcTransformative(Helper.getCoefficient(intensity), 1f, 3f, 0, mastery));
                    method_31472();
                    return;
                }
                if (getLiveTick() > TrackTick) {
                    EntityEventPacket.broadcast(this, 1);
                    method_31472();
                    return;
                }
            }
        } else if (!method_37908().field_9236 && getLiveTick() > LiveTick) {
            EntityEventPacket.broadcast(this, 1);
            List<class_1297> list = method_37908().method_8333(this, new class_238(method_19538().method_1023(5, 5, 5), method_19538().method_1031(5, 5, 5)), e -> testEntity(e, 4.5));
            ElementDamageSource source = ElementDamageSource.bloom(method_48923(), this, owner);
            float damage = Helper.calcTransformative(Helper.getCoefficient(intensity), 1f, 2f, 0, mastery);
            for (class_1297 entity : list) {
                if (entity == owner)
                    entity.method_5643(source, damage * 0.05f);
                else
                    entity.method_5643(source, damage);
            }
            method_31472();
            return;
        }
        if (!hyperbloom) {
            // Float up when submerged, otherwise fall
            if (method_5799() && method_5861(class_3486.field_15517) > method_5751() - 0.9) {
                class_243 vec32 = method_18798();
                method_18800(vec32.field_1352 * 0.99, vec32.field_1351 + (vec32.field_1351 < 0.06 ? 0.005 : 0), vec32.field_1350 * 0.99);
            } else {
                if (!method_5740())
                    method_18799(method_18798().method_1031(0, -0.04, 0));
            }
            if (!method_37908().field_9236) {
                // On the server, if the box shrunk by 0.2 still hits blocks, the core is pushed
                // out from the middle height of its box.
                field_5960 = !method_37908().method_8587(this, method_5829().method_1011(0.2));
                if (field_5960)
                    method_5632(method_23317(), (method_5829().field_1322 + method_5829().field_1325) / 2, method_23321());
            }
            // A core resting on the ground with almost no speed only moves every fourth tick,
            // staggered by entity id; for example, age 7 plus id 13 gives 20, which is a move
            // tick.
            if (!method_24828() || method_18798().method_37268() > 1.0E-5 || (field_6012 + method_5628()) % 4 == 0) {
                method_5784(class_1313.field_6308, method_18798());
                float drag = 0.98f;
                if (method_24828())
                    drag = method_37908().method_8320(method_23314()).method_26204().method_9499() * 0.98f;
                method_18799(method_18798().method_18805(drag, 0.98, drag));
                if (method_24828()) {
                    class_243 vec3 = method_18798();
                    // Landing reverses downward speed and halves it, so the core bounces a little.
                    if (vec3.field_1351 < 0)
                        method_18799(vec3.method_18805(1, -0.5, 1));
                }
            }
        } else
            method_5784(class_1313.field_6308, method_18798());
    }

    private class_243 getVectorToTarget(class_1297 entity) {
        // Aims at the target's eye height rather than its feet.
        return new class_243(entity.method_23317() - method_23317(), entity.method_23318() + entity.method_5751() - method_23318(), entity.method_23321() - method_23321());
    }

    public static class_1299<DendroCore> getEntityType() {
        return Type_2;
    }

    public float getSpin(float partialTick) {
        // Spin in radians. With age 40 and partialTick 0.5, it is 40.5/20 = 2.025 plus bobOffs.
        return ((float)age + partialTick) / 20.0F + bobOffs;
    }

    public int getAge() {
        return age;
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
        // A non-living owner leaves mastery and intensity at their earlier values.
        if (owner instanceof class_1309 livingEntity) {
            mastery = (float) livingEntity.method_45325(GenshinAttributes.ELEMENTAL_MASTERY);
            intensity = (int) livingEntity.method_45325(GenshinAttributes.REACTION_INTENSITY);
        }
    }

    public void attach() {
        // Adds the core to its level; any constructor can be followed by this call.
        method_37908().method_8649(this);
    }

    @Override
    public @NotNull class_2338 method_23314() {
        return method_43258(0.999999F);
    }

    @Override
    public void handleEntityEvent(int eventId, EntityEventPacket.EventArgs args) {
        switch (eventId) {
            case 1 -> {
                new class_677.class_681((class_638) method_37908(), method_23317(), method_23318(), method_23321(), 0, 0, 0, class_310.method_1551().field_1713, List.of(class_9283.field_49315)).method_3031(0.5, 3, IntList.of(new Dendro().getColor()), IntList.of(), true, false);
                method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_3417.field_15188, class_3419.field_15250, 1f, 1f, false);
            }
            case 2 -> {
                class_677.class_681 particle = new class_677.class_681((class_638) method_37908(), method_23317(), method_23318(), method_23321(), 0, 0, 0, class_310.method_1551().field_1713, List.of(class_9283.field_49315));
                ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(this, 8));
                particle.method_3031(0.5, 4, IntList.of(new Dendro().getColor()), IntList.of(), true, false);
                particle.method_3031(0.6, 3, IntList.of(new Pyro().getColor()), IntList.of(), true, false);
                method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_3417.field_15188, class_3419.field_15250, 1f, 1f, false);
            }
            case 3 -> {
                hyperbloom = true;
                field_5960 = true;
                // Resolves the target by the id the server sent. Client-side flight in method_5773
                // then steers toward it.
                target = method_37908().method_8469((Integer) args.value(0));

                ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(this, 9));
            }
            case 4 -> {
                if (target == null)
                    target = this;
                class_677.class_681 particle = new class_677.class_681((class_638) method_37908(), target.method_23317(), target.method_23318() + target.method_17682() / 2, target.method_23321(), 0, 0, 0, class_310.method_1551().field_1713, List.of(class_9283.field_49315));
                particle.method_3031(0.1, 1, IntList.of(new Dendro().getColor()), IntList.of(), false, false);
                particle.method_3031(0.1, 1, IntList.of(new Electro().getColor()), IntList.of(), false, false);
                method_37908().method_8486(target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14917, class_3419.field_15250, 1f, 1f, false);
            }
        }
    }
}
