/*
 * A pyro-element summon spawned 3 ahead of a player that attacks every 30 ticks while its level is
 * a class_3218, and calls method_31472 on itself once field_6012 passes 130 or the owner is null.
 * Each attack turns to the nearest ElementDamageAble in a box grown by 4, 1, 4, damages those
 * inside a 30 degree cone of its new facing, and broadcasts event 0 with a 0.2-length facing
 * vector. handleEntityEvent plays a sound and spawns 100 cloud particles along that vector. Every
 * tick, on both sides, it also applies its own falling, movement and friction.
 */
package net.galtevik.genshincraft.entity.shadow;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.element.shadow.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public class Guoba extends class_1297 implements BypassEntity, EntityEventHandler {
    private static final class_1299<Guoba> TYPE = class_1299.class_1300.method_5903(Guoba::new, class_1311.field_17715).method_17687(1f, 1.2f).method_5901().method_27299(4).method_27300(10).method_5905("guoba");
    private final ElementalSkill skill;
    private class_1657 owner;

    public Guoba(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
        skill = GenshinItems.guoba_attack.get();
    }

    public Guoba(class_3222 player) {
        this(TYPE, player.method_37908());
        owner = player;
        method_36456(owner.method_36454());

        // A vector from the owner's method_36454 angle scaled to length 3, so the spawn point is 3
        // ahead and 1.5 up.
        class_243 direction = class_243.method_1030(0.0f, owner.method_36454()).method_1029().method_1021(3d);
        method_33574(player.method_19538().method_1019(direction).method_1031(0, 1.5, 0));
        // The constructor adds the entity to the level, so callers must not add it again.
        method_37908().method_8649(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 level) {
            if (owner == null || field_6012 > 130) {
                method_31472();
                return;
            }
            // Within the 130 tick lifetime this fires at field_6012 values 30, 60, 90 and 120.
            if (field_6012 % 30 == 0) {
                List<class_1297> list = level.method_8333(owner, method_5829().method_1009(4d, 1d, 4d),
                        e -> !(e instanceof BypassEntity) && e instanceof ElementDamageAble);
                if (!list.isEmpty()) {
                    class_1297 t = list.getFirst();
                    // Keeps the entity with the smallest method_5858 value; on a tie the earlier
                    // one in the list stays.
                    for (class_1297 entity : list) if (method_5858(entity) < method_5858(t)) t = entity;
                    class_243 v = t.method_19538();
                    // Uses the target's x and z with this entity's own method_23320 height, so the
                    // height of the look point does not depend on the target.
                    method_5702(class_2183.class_2184.field_9851, new class_243(v.field_1352, method_23320(), v.field_1350));
                    class_243 center = method_19538();
                    // Rebuilt from the angle set by method_5702, so the cone follows the new
                    // facing.
                    class_243 look = class_243.method_1030(0, method_36454()).method_1029();
                    for (class_1297 target : list) {
                        class_243 vec3 = target.method_19538().method_1020(center).method_1029();
                        // only targets within 30 degrees of the facing direction are hit
                        if (Math.acos(look.method_1026(vec3) * look.method_1033() * vec3.method_1033()) * 57.29577951308232 <= 30 && target instanceof ElementDamageAble) {
                            target.method_5643(new SkillDamageSource(owner, skill).setKnockback(false), owner.getAttackDamage(target) * 1.1128f);
                            if (target instanceof class_1309) {
                                // Particles only for class_1309 targets, amount 1 each.
                                ElementalParticle.summon((class_3222) owner, Element.Type.Pyro, target.method_19538().method_1031(0, target.method_17682() / 2, 0), 1);
                            }
                        }
                    }
                }
                // Broadcast on every attack tick, even when no target was found.
                EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3(class_243.method_1030(0f, method_36454()).method_1029().method_1021(0.2)));
            }
        }
        // When method_5740 is false, 0.08 is taken from the vertical velocity every tick.
        if (!method_5740()) method_18799(method_18798().method_1031(0.0, -0.08, 0.0));
        // A grounded, nearly still entity moves only every fourth tick; adding method_5628 to
        // field_6012 shifts which tick that is for each entity.
        if (!method_24828() || method_18798().method_37268() > 1.0E-5 || (field_6012 + method_5628()) % 4 == 0) {
            method_5784(class_1313.field_6308, method_18798());
            // Airborne factor 0.911; on the ground the block's method_9499 value times 0.91, so
            // 0.6 gives 0.546.
            float f = 0.911f;
            if (method_24828()) {
                class_2680 blockState = method_37908().method_8320(method_23314());
                f = blockState.method_26204().method_9499() * 0.91f;
            }
            method_18799(method_18798().method_18805(f, 0.98, f));
            if (method_24828()) {
                class_243 vec3 = method_18798();
                if (vec3.field_1351 < 0.0D) {
                    // A downward velocity on the ground is flipped and halved: -0.2 becomes 0.1.
                    method_18799(vec3.method_18805(1.0, -0.5, 1.0));
                }
            }
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {

    }

    @Override
    protected void method_5749(class_2487 compoundTag) {

    }

    @Override
    protected void method_5652(class_2487 compoundTag) {

    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Runs only in the client environment, for event 0 sent from the attack tick.
        method_37908().method_55116(this, class_3417.field_15013, class_3419.field_15256, 1f, 1f);
        final class_310 mc = class_310.method_1551();
        class_5819 random = method_59922();
        Vector3f color = Helper.getColor(new Pyro().getDamageColor());
        class_243 c = (class_243) args.value(0);
        class_4002 f = (class_4002) mc.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        for (int n = 0; n < 100; ++n) {
            // Every particle starts at the entity's mid height and moves along c plus random
            // offsets from method_43059, scaled by 0.04 on the flat axes and 0.02 vertically.
            CustomCloudParticle cloud = new CustomCloudParticle(mc.field_1687, method_23317(), method_23318() + method_17682() / 2, method_23321(), c.field_1352 + random.method_43059() * 0.04D, random.method_43059() * 0.02D, c.field_1350 + random.method_43059() * 0.04D, f,
                    color.x, color.y, color.z, 1f);
            cloud.method_3077(12);
            mc.field_1713.method_3058(cloud);
        }
    }

    public static class_1299<Guoba> getEntityType() {
        return TYPE;
    }
}
