/*
 * Runs a blast at a point with a fixed damage amount and a hook. explode builds the object, runs
 * method_8348 to gather blocks and hit entities, then method_8350 and, when method_46667 is false,
 * method_8352, and finally sends a class_2664 packet to nearby players. The method_8348 override
 * marches rays to collect blocks, then applies the stored damage to every entity in range, reports
 * each successful hit to the Callback and calls finish once at the end.
 */
package net.galtevik.genshincraft.misc.shadow;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.galtevik.genshincraft.entity.mob.shadow.BossMonster;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_5134;
import net.minecraft.class_5362;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public class CustomExplosion extends class_1927 {
    private final float damage;
    /**
     * Never null when built through explode, which substitutes Callback.EMPTY, because method_8348
     * calls it without a check.
     */
    private final Callback callback;

    public CustomExplosion(class_1937 world, @Nullable class_1297 entity, @Nullable class_1282 damageSource, @Nullable class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 destructionType, float damage, Callback callback) {
        super(world, entity, damageSource, behavior, x, y, z, power, createFire, destructionType, class_2398.field_11236, class_2398.field_11221, class_3417.field_15152);
        this.damage = damage;
        this.callback = callback;
    }

    public static void explode(class_3218 world, @Nullable class_1297 entity, @Nullable class_1282 damageSource, @Nullable class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 destructionType, float damage, Callback callback) {
        CustomExplosion explosion = new CustomExplosion(world, entity, damageSource, behavior, x, y, z, power, createFire, destructionType, damage, callback != null ? callback : Callback.EMPTY);
        explosion.method_8348();
        explosion.method_8350(false);
        if (!explosion.method_46667()) explosion.method_8352();
        for (class_3222 serverPlayerEntity : world.method_18456()) {
            // Only players whose method_5649 value from the centre is below 4096 get the packet,
            // each with its own entry from method_8351().
            if (serverPlayerEntity.method_5649(x, y, z) < 4096.0D) {
                serverPlayerEntity.field_13987.method_14364(new class_2664(x, y, z, power, explosion.method_8346(), explosion.method_8351().get(serverPlayerEntity), explosion.method_55111(), explosion.method_55113(), explosion.method_55113(), explosion.method_55114()));
            }
        }
    }

    @Override
    public void method_8348() {
        this.field_9187.method_43275(this.field_9185, class_5712.field_28178, new class_243(this.field_9195, this.field_9192, this.field_9189));
        HashSet<class_2338> set = Sets.newHashSet();

        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                for (int k = 0; k < 16; ++k) {
                    // Only the 1352 grid points on the cube's surface (4096 minus the 2744 inner
                    // ones) become ray directions.
                    if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                        // Maps index 0..15 onto -1..1, and dividing by g makes a unit vector; g is
                        // never zero, since a surface point has one coordinate at ±1.
                        double d = (float) i / 15.0F * 2.0F - 1.0F;
                        double e = (float) j / 15.0F * 2.0F - 1.0F;
                        double f = (float) k / 15.0F * 2.0F - 1.0F;
                        double g = Math.sqrt(d * d + e * e + f * f);
                        d /= g;
                        e /= g;
                        f /= g;
                        // Each ray gets its own strength: field_9190 scaled by 0.7 plus 0.6 times
                        // a draw from field_9229.
                        float h = this.field_9190 * (0.7F + this.field_9187.field_9229.method_43057() * 0.6F);
                        double n = this.field_9195;
                        double o = this.field_9192;
                        double p = this.field_9189;

                        // Each step moves 0.3 along the ray and costs 0.22500001 strength; with
                        // strength 4 and no value from method_29555, the loop runs 18 times,
                        // sampling out to 5.1 from the centre.
                        for (; h > 0.0F; h -= 0.22500001F) {
                            class_2338 blockPos = class_2338.method_49637(n, o, p);
                            class_2680 blockState = this.field_9187.method_8320(blockPos);
                            class_3610 fluidState = this.field_9187.method_8316(blockPos);

                            // The ray ends at the first position method_24794 rejects, so nothing
                            // past it is sampled.
                            if (!field_9187.method_24794(blockPos)) break;
                            {

                                Optional<Float> optional = this.field_25400.method_29555(this, this.field_9187, blockPos, blockState, fluidState);
                                if (optional.isPresent()) {
                                    h -= (optional.get() + 0.3F) * 0.3F;
                                }

                                if (h > 0.0F && this.field_25400.method_29554(this, this.field_9187, blockPos, blockState, h)) {
                                    set.add(blockPos);
                                }

                                n += d * (double) 0.3F;
                                o += e * (double) 0.3F;
                                p += f * (double) 0.3F;
                            }
                        }
                    }
                }
            }
        }

        this.field_9188.addAll(set);
        // Entities are searched in a box reaching twice the power plus one beyond the centre on
        // each axis, leaving out those implementing BypassEntity.
        float r = this.field_9190 * 2.0F;
        int k1 = class_3532.method_15357(this.field_9195 - (double) r - 1.0D);
        int l1 = class_3532.method_15357(this.field_9195 + (double) r + 1.0D);
        int i2 = class_3532.method_15357(this.field_9192 - (double) r - 1.0D);
        int i1 = class_3532.method_15357(this.field_9192 + (double) r + 1.0D);
        int j2 = class_3532.method_15357(this.field_9189 - (double) r - 1.0D);
        int j1 = class_3532.method_15357(this.field_9189 + (double) r + 1.0D);
        List<class_1297> list = this.field_9187.method_8333(this.field_9185, new class_238(k1, i2, j2, l1, i1, j1), target -> !(target instanceof BypassEntity));
        class_243 vec3d = new class_243(this.field_9195, this.field_9192, this.field_9189);

        for (class_1297 entity : list) {
            if (entity.method_5659(this)) continue;
            // s is the distance as a fraction of r, so only entities within r are affected; at r =
            // 8 and a distance of 4, s = 0.5.
            double s = Math.sqrt(entity.method_5707(vec3d)) / r;
            if (s <= 1.0D) {
                double d2 = entity.method_23317() - this.field_9195;
                double d3 = (entity instanceof class_1541 ? entity.method_23318() : entity.method_23320()) - this.field_9192;
                double d4 = entity.method_23321() - this.field_9189;
                double d5 = Math.sqrt(d2 * d2 + d3 * d3 + d4 * d4);
                // class_1542 and class_1303 entities are skipped, as is any entity exactly at the
                // centre, since normalising by d5 would divide by zero.
                if (entity instanceof class_1542 || entity instanceof class_1303 || d5 == 0.0D) continue;
                {
                    d2 /= d5;
                    d3 /= d5;
                    d4 /= d5;
                    // Damage is the fixed value given at construction, not scaled by s; onHit runs
                    // only when method_5643 returns true.
                    if (entity.method_5643(field_9193, damage)) {
                        callback.onHit(entity);
                    }
                    // Push falls linearly with s and is multiplied by method_17752 and
                    // method_57007, then cut by the class_5134.field_51580 attribute: s = 0.5,
                    // both factors 1 and attribute 0.25 give e = 0.375.
                    double d13 = (1.0D - s) * method_17752(vec3d, entity) * field_25400.method_57007(entity);
                    double e = entity instanceof class_1309 living ? d13 * (1 - living.method_45325(class_5134.field_51580)) : d13;

                    class_243 vec3d2 = new class_243(d2 * e, d3 * e, d4 * e);

                    // Push applies unless the source is a SpecialDamageSource with knockback off;
                    // BossMonster entities keep their velocity, and qualifying players get the
                    // vector recorded in field_9194.
                    if (!(field_9193 instanceof SpecialDamageSource damageSource) || damageSource.knockback) {
                        if (!(entity instanceof BossMonster)) entity.method_18799(entity.method_18798().method_1019(vec3d2));
                        if (entity instanceof class_1657 player && ((!player.method_7325() && (!player.method_7337() || !player.method_31549().field_7479)))) {
                            this.field_9194.put(player, vec3d2);
                        }
                    }
                    // Runs for every entity that reached this block, whether or not it was pushed
                    // or damaged.
                    entity.method_56918(this.field_9185);
                }
            }
        }
        // Called exactly once per method_8348 call, even when no entity was hit.
        callback.finish();
    }

    public static abstract class Callback {
        public static final Callback EMPTY = new Callback() {
            @Override
            public void onHit(class_1297 entity) {
            }

            @Override
            public void finish() {
            }
        };

        public abstract void onHit(class_1297 entity);

        public abstract void finish();
    }
}
