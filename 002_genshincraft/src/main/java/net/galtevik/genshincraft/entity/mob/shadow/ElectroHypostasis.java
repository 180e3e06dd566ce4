/*
 * Boss entity that wakes when a living player comes within 16 blocks, then runs timed attacks
 * picked by a BehaviorManager until it has gone 200 ticks with no target or more than 40 blocks
 * from its spawn point, after which it drifts home and goes back to sleep. Each attack is an inner
 * Behavior that gets a victim from findTarget, moves the boss through the overridden method_5784,
 * deals Electro ElementDamageSource hits and writes its animation index to the synced Action
 * value. Each attack's then() names what runs next, so TripleTap1 leads on to TripleTap2,
 * TripleTap3 and CoreExposed. The shared closed flag decides whether damage lands, and only
 * CoreExposed and RotatingLaser open it. Clients read Activated, Action, LaserAttack and
 * RotationTick to drive the GeckoLib controllers and smooth the laser spin, while the server runs
 * the beam hit tests.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import java.util.List;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.entity.behavior.shadow.Behavior;
import net.galtevik.genshincraft.entity.behavior.shadow.BehaviorManager;
import net.galtevik.genshincraft.entity.behavior.shadow.BehaviorSelector;
import net.galtevik.genshincraft.entity.behavior.shadow.ConditionSelector;
import net.galtevik.genshincraft.entity.behavior.shadow.DoNothing;
import net.galtevik.genshincraft.entity.behavior.shadow.RandomSelector;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity so GeckoLib drives its animations from registerControllers and the cache
 * field.
 */
public class ElectroHypostasis extends BossMonster implements GeoEntity {
    /**
     * Built once and handed out by getEntityType. The second constructor uses it, and the 3 by 3
     * size is the hitbox that every method_1014 expansion below grows from.
     */
    private static final class_1299<ElectroHypostasis> Type = class_1299.class_1300.method_5903(ElectroHypostasis::new, class_1311.field_6302).method_19947().method_27299(64).method_27300(3).method_17687(3, 3).method_5905("electro_hypostasis");
    /**
     * Synced values. Activated gates almost everything in method_5773, Action is the animation
     * index 0 to 7 set by behaviors, LaserAttack turns on the beam code, and RotationTick is the
     * beam step from 0 to 242.
     */
    private static final class_2940<Boolean> Activated = class_2945.method_12791(ElectroHypostasis.class, class_2943.field_13323);
    private static final class_2940<Integer> Action = class_2945.method_12791(ElectroHypostasis.class, class_2943.field_13327);
    private static final class_2940<Boolean> LaserAttack = class_2945.method_12791(ElectroHypostasis.class, class_2943.field_13323);
    private static final class_2940<Integer> RotationTick = class_2945.method_12791(ElectroHypostasis.class, class_2943.field_13327);
    /**
     * idle loops under everything and active plays once on waking. The remaining animations are
     * chosen from Action by the Loop controller.
     */
    private static final RawAnimation idle = RawAnimation.begin().thenLoop("animation.idle");
    private static final RawAnimation active = RawAnimation.begin().thenPlayAndHold("animation.active");
    private static final RawAnimation loop = RawAnimation.begin().thenLoop("animation.loop");
    private static final RawAnimation triple_tap1 = RawAnimation.begin().thenPlayAndHold("animation.triple_tap.1");
    private static final RawAnimation triple_tap2 = RawAnimation.begin().thenPlayAndHold("animation.triple_tap.2");
    private static final RawAnimation triple_tap3 = RawAnimation.begin().thenPlayAndHold("animation.triple_tap.3");
    private static final RawAnimation core_exposed = RawAnimation.begin().thenPlayAndHold("animation.core_exposed");
    private static final RawAnimation clap = RawAnimation.begin().thenPlayAndHold("animation.clap");
    private static final RawAnimation rotating_laser = RawAnimation.begin().thenPlayAndHold("animation.rotating_laser");
    private static final RawAnimation drill_bit = RawAnimation.begin().thenPlayAndHold("animation.drill_bit");
    // Horizontal directions of the four laser beams before rotation
    private static final class_243[] constants = new class_243[]{
            new class_243(0.7071067811865475, 0, 0.7071067811865475),
            new class_243(0.7399400733959437, 0, -0.6726727939963125),
            new class_243(-0.6401843996644799, 0, 0.7682212795973759),
            new class_243(-0.7399400733959437, 0, -0.6726727939963125)
    };

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final BehaviorManager<ElectroHypostasis> behaviors = new BehaviorManager<>(this);
    /**
     * Rebuilt each server tick after behaviors have run, so behaviors and findTarget see the
     * previous tick's list. It starts empty.
     */
    private List<class_1309> targets = List.of();
    /**
     * While true, method_6074 drops all damage and the element amount is 0. Only CoreExposed and
     * RotatingLaser set it to false.
     */
    private boolean closed = true;
    /**
     * Counted only off the server and reset to 0 while asleep. At 21 the Active animation hands
     * over to Loop.
     */
    private double activatedTick = 0;
    /**
     * Null unless set by the position constructor or a SpawnPoint tag. When it is null,
     * MoveToOrigin, back and the death block skip their spawn logic.
     */
    private class_243 spawnPoint;
    /**
     * backTick counts consecutive ticks without a valid fight and sets goBack at 200. inBackTick
     * counts ticks spent returning, up to 200.
     */
    private boolean goBack;
    private int backTick;
    private int inBackTick;
    /**
     * Current and previous laser angle in radians, kept on both sides so getRotation can
     * interpolate between them.
     */
    private float rotation;
    private float rotation0;

    public ElectroHypostasis(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Wraps a zero-length DoNothing whose condition holds only while the tick passed to it is
        // below 40.
        behaviors.add(new ConditionSelector<>(new DoNothing<>(0), tick -> tick < 40));
        // Starting from 10, the first ten calls only count down, so the 11th call is the earliest
        // that can pick the laser, at 30% per call. A miss leaves the counter at 0 and rolls again
        // on the next call. After a pick the counter resets to 15, forcing 15 more calls that
        // return null. The same MoveToOrigin instance is returned every time.
        class RotatingLaserSelector extends BehaviorSelector<ElectroHypostasis> {
            private final MoveToOrigin behavior = new MoveToOrigin(new RotatingLaser());
            private int lastTriggered = 10;

            @Override
            public Behavior<ElectroHypostasis> select(int tick) {
                if (lastTriggered <= 0) {
                    if (field_5974.method_43057() < 0.3f) {
                        lastTriggered = 15;
                        return behavior;
                    }
                } else {
                    lastTriggered--;
                }
                return null;
            }
        }
        behaviors.add(new RotatingLaserSelector());
        // Each behavior is added with a number. Clap and DrillBit are wrapped in MoveToTarget, so
        // they begin only after the boss has closed to within 3 blocks of a target.
        behaviors.add(RandomSelector.<ElectroHypostasis>builder(method_59922()).add(new TripleTap1(), 20).add(new MoveToTarget(new Clap()), 10).add(new MoveToTarget(new DrillBit()), 20).add(new RandomMove(), 20).add(new DoNothing<>(10), 20).build());
    }

    public ElectroHypostasis(class_1937 world, class_2338 pos) {
        this(Type, world);
        // The +0.5 centres the boss on the block, and method_6078 subtracts it again to find that
        // same block.
        method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        spawnPoint = method_19538();
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // 10 is the compound tag type
        if (nbt.method_10573("SpawnPoint", 10)) {
            class_2487 spawnTag = nbt.method_10562("SpawnPoint");
            spawnPoint = new class_243(spawnTag.method_10574("x"), spawnTag.method_10574("y"), spawnTag.method_10574("z"));
            // Loading also moves the boss onto the stored point with zero yaw and pitch, wherever
            // it stood when saved.
            this.method_5808(spawnPoint.field_1352, spawnPoint.field_1351, spawnPoint.field_1350, 0, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Drops the Health entry the superclass just wrote, so the saved health is not read back
        // in on load.
        nbt.method_10551("Health");
        if (spawnPoint != null) {
            class_2487 spawnTag = new class_2487();
            spawnTag.method_10549("x", spawnPoint.field_1352);
            spawnTag.method_10549("y", spawnPoint.field_1351);
            spawnTag.method_10549("z", spawnPoint.field_1350);
            nbt.method_10566("SpawnPoint", spawnTag);
        }
    }

    @Override
    protected void method_5959() {
        // The predicate accepts every goal, leaving movement and attacks to the behavior chain
        // alone.
        method_47825(goal -> true);
    }

    @Override
    public @NotNull class_243 method_18798() {
        // Reports zero velocity while activated, because movement then happens as direct position
        // changes in method_5784.
        return isActivated() ? class_243.field_1353 : super.method_18798();
    }

    @Override
    public void method_6015(@Nullable class_1309 target) {
        // Other hypostases and ElementSlime are never recorded here, matching the filter used to
        // build targets.
        if (target instanceof ElectroHypostasis || target instanceof ElementSlime) {
            return;
        }
        super.method_6015(target);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(Activated, false);
        builder.method_56912(Action, 0);
        builder.method_56912(LaserAttack, false);
        builder.method_56912(RotationTick, 0);
    }

    /**
     * On the server this handles waking, behaviors, the leash and the element. The laser block at
     * the end runs on every side, but on the server the goBack early return skips it.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverLevel) {
            if (goBack) {
                back();
                return;
            }
            if (!isActivated()) {
                // 256 is 16 squared, so any living player within 16 blocks wakes the boss. Action
                // is set to 0 first, so it wakes showing the default loop.
                boolean flag = serverLevel.method_18456().stream().anyMatch(player -> player.method_33190() && player.method_5858(this) < 256);
                if (flag) {
                    field_6011.method_12778(Action, 0);
                    field_6011.method_12778(Activated, true);
                }
            }
            if (isActivated()) {
                // Runs before targets is rebuilt below, so this tick's behaviors use last tick's
                // list.
                behaviors.tick();
                // The box grows 32 blocks horizontally and 24 vertically. Only living mobs and
                // players count, excluding ElementSlime and other hypostases.
                targets = serverLevel.method_18023(class_5575.method_31795(class_1309.class), method_5829().method_1009(32, 24, 32), entity -> entity != this && entity.method_33190() && (entity instanceof class_1308 || entity instanceof class_1657) && !(entity instanceof ElementSlime) && !(entity instanceof ElectroHypostasis));
                // Both leash cases share backTick. It rises on each tick with no target, or with
                // the boss more than 40 blocks from spawn, and only a tick with targets inside
                // that range resets it. After 200 such ticks in a row the return starts, the core
                // shuts and the animation is cleared.
                if (targets.isEmpty()) {
                    backTick++;
                    if (backTick >= 200) {
                        goBack = true;
                        closed = true;
                        field_6011.method_12778(Action, 0);
                    }
                } else if (spawnPoint != null && method_5707(spawnPoint) > 1600) {
                    backTick++;
                    if (backTick >= 200) {
                        goBack = true;
                        closed = true;
                        field_6011.method_12778(Action, 0);
                    }
                } else {
                    backTick = 0;
                }
            } else {
                // While asleep the behavior chain restarts, the core shuts and health is refilled
                // to method_6063 on every tick.
                behaviors.reset();
                closed = true;
                method_6033(method_6063());
            }
            if (closed) {
                // The element amount is 0 while closed and 1 while open, the same switch that
                // gates damage in method_6074.
                setElement(Element.Type.Electro, 0, 0);
            } else {
                setElement(Element.Type.Electro, 1, 0);
            }
        } else {
            // Only clients count this, and the animation controllers read it.
            activatedTick = isActivated() ? activatedTick + 1 : 0;
        }
        if (inLaserAttack()) {
            rotation0 = rotation;
            // RotationTick maps to one full turn over 243 steps, converted to radians. For example
            // 0 gives 0°, 121 gives about 179.3° and 242 gives about 358.5°.
            rotation = field_6011.method_12789(RotationTick) / 243f * 360 * 0.017453292F;
            class_1937 level = method_37908();
            if (level instanceof class_3218 serverLevel) {
                // Grows 40 blocks on x and z but 0 vertically, so only entities whose boxes
                // overlap the boss's height range are tested.
                List<class_1297> entities = serverLevel.method_8333(this, method_5829().method_1009(40, 0, 40), entity -> !(entity instanceof BypassEntity));
                class_243[] vecs = new class_243[4];
                for (int i = 0; i < 4; i++) {
                    // Each base direction is turned about the vertical axis by the beam angle plus
                    // the yaw. The factor 0.017453292 converts degrees to radians.
                    vecs[i] = constants[i].method_1024(-rotation - method_36454() * 0.017453292F);
                }
                for (var entity : entities) {
                    // 36 is 6 squared, so entities within 6 blocks of the boss are never hit by
                    // the beams.
                    if (entity.method_5858(this) < 36) {
                        continue;
                    }
                    // Beams start 1 block above the boss's feet.
                    class_243 v1 = method_19538().method_1031(0, 1, 0);
                    // Living entities still on this boss's cooldown are skipped entirely.
                    if (!(entity instanceof class_1309 livingEntity && !livingEntity.getCooldown().canHurt(this))) {
                        for (class_243 v2 : vecs) {
                            // Each beam is a segment 40 blocks long, and a hit needs the centre of
                            // the entity's box to lie within 2 blocks of it.
                            if (calc(entity.method_5829().method_1005(), v1, v1.method_1019(v2.method_1021(40))) <= 2) {
                                if (entity.method_5643(new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))), (float) method_45325(class_5134.field_23721)) && entity instanceof class_1309 livingEntity) {
                                    // The 5-tick cooldown is set only when method_5643 reports the
                                    // hit as applied.
                                    livingEntity.getCooldown().set(this, 5);
                                }
                                // The break stops at the first beam that touches, so an entity
                                // takes at most one beam hit per tick.
                                break;
                            }
                        }
                    }
                }
            } else {
                // Off the server the beam sound is played locally on every tick.
                method_37908().method_8486(method_23317(), method_23318(), method_23321(), class_3417.field_15057, class_3419.field_15251, 1, 2, true);
            }
        } else {
            // Both angles are zeroed so the next laser starts from the base directions without
            // interpolating from the previous one.
            rotation0 = rotation = 0;
        }
    }

    /**
     * Distance from point p to the segment from v1 to v2. It projects p onto the segment, clamps
     * the fraction to 0..1 and measures to that closest point. For example, v1 (0,0,0), v2
     * (40,0,0) and p (50,1,0) give a fraction of 1.25, clamped to 1, so the closest point is
     * (40,0,0) and the distance is √101 ≈ 10.05. Laser segments are 40 long, so the divisor is
     * never zero here.
     */
    private static double calc(class_243 p, class_243 v1, class_243 v2) {
        class_243 v3 = v2.method_1020(v1);
        return p.method_1022(v1.method_1019(v3.method_1021(Math.max(0, Math.min(1, p.method_1020(v1).method_1026(v3) / v3.method_1027())))));
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Subtracting 0.5 undoes the centring exactly, so the cast is also right for negative
        // coordinates. For example, block x -3 becomes spawn x -2.5, and -2.5 - 0.5 = -3.0 casts
        // to -3.
        if (field_6272 && spawnPoint != null && method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_8652(new class_2338((int) (spawnPoint.field_1352 - 0.5), (int) spawnPoint.field_1351, (int) (spawnPoint.field_1350 - 0.5)), GenshinBlocks.trounce_blossom.method_9564(), 2);
        }
    }

    @Override
    protected @NotNull class_3414 method_6011(class_1282 source) {
        // The hurt sound tells a closed core from an open one.
        return closed ? class_3417.field_15150 : class_3417.field_15081;
    }

    @Override
    public boolean method_60490(class_4048 dimensions) {
        // Always false while activated, otherwise left to the superclass.
        return !isActivated() && super.method_60490(dimensions);
    }

    @Override
    public void method_5784(class_1313 mover, class_243 vec3) {
        if (isActivated()) {
            // While activated the offset is added straight to the position, bypassing the
            // superclass's movement and collision handling, so attacks and the return trip pass
            // through blocks.
            method_5814(method_23317() + vec3.field_1352, method_23318() + vec3.field_1351, method_23321() + vec3.field_1350);
        } else {
            super.method_5784(mover, vec3);
        }
    }

    @Override
    public boolean method_5757() {
        // Always false while activated, otherwise left to the superclass.
        return !isActivated() && super.method_5757();
    }

    @Override
    protected void method_6074(class_1282 source, float amount) {
        // A closed core drops all damage before the Electro check, so no immunity packet is sent
        // in that state.
        if (closed) {
            return;
        }
        if (method_37908() instanceof class_3218 serverLevel && source instanceof ElementDamageSource elementDamageSource && elementDamageSource.element.getType() == Element.Type.Electro) {
            // Electro damage is refused even with the core open, and every player in this level is
            // sent an ImmunePacket carrying this entity's id.
            Networking.createPacket(new ImmunePacket(method_5628())).send(serverLevel.method_18456());
            return;
        }
        super.method_6074(source, amount);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // Idle plays at all times, underneath the other two controllers.
        registrar.add(new AnimationController<>(this, "Idle", state -> state.setAndContinue(idle)));
        registrar.add(new AnimationController<>(this, "Active", state -> {
            // Active holds for the first 21 client-counted ticks after waking, then resets so it
            // replays on the next wake.
            if (isActivated() && activatedTick < 21) {
                return state.setAndContinue(active);
            }
            state.resetCurrentAnimation();
            return PlayState.STOP;
        }));
        // The 2 is the transition length passed to the controller. Action 0, or any value outside
        // 1 to 7, shows loop.
        registrar.add(new AnimationController<>(this, "Loop", 2, state -> {
            if (isActivated() && activatedTick >= 21) {
                return state.setAndContinue(switch (field_6011.method_12789(Action)) {
                    case 1 -> triple_tap1;
                    case 2 -> triple_tap2;
                    case 3 -> triple_tap3;
                    case 4 -> core_exposed;
                    case 5 -> clap;
                    case 6 -> rotating_laser;
                    case 7 -> drill_bit;
                    default -> loop;
                });
            }
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean hideBossBar(class_1657 player) {
        // 1024 is 32 squared, so the bar shows only to players within 32 blocks of an activated
        // boss.
        return !isActivated() || player.method_5858(this) >= 1024;
    }

    /**
     * Orders entities by squared distance to this boss, nearest first, for the min calls in
     * findTarget.
     */
    private int compare(class_1297 e1, class_1297 e2) {
        double d1 = e1.method_5858(this);
        double d2 = e2.method_5858(this);
        if (d1 == d2) {
            return 0;
        }
        return d1 < d2 ? -1 : 1;
    }

    // Falls back through several candidates until a living target is found
    private class_1309 findTarget() {
        class_1309 target = null;
        // The order tried is field_6258 if it is alive, otherwise the nearest player in targets,
        // then method_6065, then, if that is dead or missing, the nearest of all targets. Null is
        // returned only when every step fails.
        target = this.field_6258;
        if (target == null) {
            target = targets.stream().filter(entity -> entity instanceof class_1657).min(this::compare).orElse(null);
        } else if (!target.method_33190()) {
            target = null;
        }
        if (target == null) {
            target = method_6065();
        }
        if (target != null && !target.method_33190()) {
            target = null;
        }
        if (target == null && !targets.isEmpty()) {
            target = targets.stream().min(this::compare).orElse(null);
        }
        return target;
    }

    /**
     * Called on every server tick while goBack is set, in place of the rest of the server logic.
     */
    private void back() {
        // With no spawn point the boss goes to sleep where it stands.
        if (spawnPoint == null) {
            field_6011.method_12778(Activated, false);
            field_6011.method_12778(LaserAttack, false);
            goBack = false;
            backTick = 0;
            return;
        }
        inBackTick++;
        // After 200 ticks of travel, or once inBackTick is forced to 200 below, the boss is moved
        // onto the spawn point and goes to sleep. At 0.5 blocks per tick that allows about 100
        // blocks of travel.
        if (inBackTick >= 200) {
            this.method_5808(spawnPoint.field_1352, spawnPoint.field_1351, spawnPoint.field_1350, 0, 0);
            field_6011.method_12778(Activated, false);
            field_6011.method_12778(LaserAttack, false);
            goBack = false;
            inBackTick = 0;
            backTick = 0;
            return;
        }
        class_243 between = spawnPoint.method_1020(method_19538());
        // Within 3 blocks (9 squared) the counter jumps to 200, so the next tick finishes the
        // return.
        if (between.method_1027() < 9) {
            inBackTick = 200;
            return;
        }
        // Moves half a block per tick toward spawn. method_5784 still ignores collisions here,
        // because Activated is cleared only at the end.
        method_5784(class_1313.field_6308, between.method_1029().method_1021(0.5));
    }

    @Override
    public class_2561 description() {
        return class_2561.method_43471("boss.genshincraft.electro_hypostasis");
    }

    public boolean isActivated() {
        return field_6011.method_12789(Activated);
    }

    public boolean inLaserAttack() {
        return field_6011.method_12789(LaserAttack);
    }

    public float getRotation(float partialTick) {
        // Linear interpolation from rotation0 to rotation, used for rendering between ticks.
        return class_3532.method_16439(partialTick, rotation0, rotation);
    }

    public static class_5132.class_5133 createAttributes() {
        // Sets field_23716 to 300 and field_23721 to 8. Attacks scale field_23721, so with the
        // base 8 TripleTap1 deals 8 × 2 = 16 per hit.
        return method_26918().method_26868(class_5134.field_23716, 300).method_26868(class_5134.field_23721, 8);
    }

    public static class_1299<ElectroHypostasis> getEntityType() {
        return Type;
    }

    /**
     * First hit of the three-hit chain. then() gives CoreExposed(50) if skip was rolled,
     * TripleTap2 if the swing completed, or null if no target was found at tick 0.
     */
    private class TripleTap1 extends Behavior<ElectroHypostasis> {
        private final TripleTap2 next = new TripleTap2();
        private final CoreExposed exposed = new CoreExposed(50);
        private class_243 forward = class_243.field_1353;
        private boolean completed;
        private boolean skip;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return skip ? exposed : completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                completed = false;
                skip = false;
                class_1309 target = findTarget();
                if (target == null) {
                    return false;
                }
                class_243 targetPos = target.method_19538();
                method_5702(class_2183.class_2184.field_9851, targetPos);
                // When the target is within 3 blocks of the box, the dash stays level with the
                // boss instead of diving.
                if (method_5829().method_1014(3).method_1006(targetPos)) {
                    targetPos = new class_243(targetPos.field_1352, method_19538().field_1351, targetPos.field_1350);
                }
                forward = targetPos.method_1020(method_19538()).method_1029();
                field_6011.method_12778(Action, 1);
                return true;
            } else if (tick < 10) {
                return true;
            } else if (tick < 20) {
                if (tick == 10) {
                    method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14785, class_3419.field_15251, 1, 0.5f);
                }
                // On ticks 10 to 19, each tick damages everything in the box grown by 3 and moves
                // the boss one block along forward, 10 blocks in all.
                List<class_1297> entities = method_37908().method_8333(entity, method_5829().method_1014(3), entity1 -> !(entity1 instanceof BypassEntity));
                boolean flag = false;
                for (class_1297 entity1 : entities) {
                    ElementDamageSource source = new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F)));
                    float damage = (float) method_45325(class_5134.field_23721) * 2;
                    if (entity1 instanceof class_1309 livingEntity) {
                        CooldownManager cooldown = livingEntity.getCooldown();
                        // Living entities are hit at most once per 10-tick cooldown, while other
                        // entities are hit on every tick.
                        if (cooldown.canHurt(entity)) {
                            flag = true;
                            entity1.method_5643(source, damage);
                            cooldown.set(entity, 10);
                        }
                    } else {
                        entity1.method_5643(source, damage);
                    }
                }
                // Each tick that hurt a living entity has a 15% chance to go straight to the
                // exposed core after this swing. Once set, skip stays set until the next tick 0.
                if (flag && method_59922().method_43057() < 0.15f) {
                    skip = true;
                }
                method_5784(class_1313.field_6308, forward);
                return true;
            }
            completed = true;
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Second hit. It tracks the target picked at tick 0, swipes once and then hands over to
     * TripleTap3.
     */
    private class TripleTap2 extends Behavior<ElectroHypostasis> {
        private class_1309 target;
        private final TripleTap3 next = new TripleTap3();
        private boolean completed;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                completed = false;
                target = findTarget();
                if (target == null) {
                    return false;
                }
                field_6011.method_12778(Action, 2);
                return true;
            } else if (tick < 12) {
                // On ticks 1 to 11 the boss measures from its own mid-height to one block above
                // the target's feet, and moves a block per tick while they are more than 4 blocks
                // (16 squared) apart.
                class_243 vec3 = target.method_19538();
                method_5702(class_2183.class_2184.field_9851, vec3);
                class_243 between = vec3.method_1031(0, 1, 0).method_1020(method_19538().method_1031(0, method_17682() / 2, 0));
                if (between.method_1027() > 16) {
                    method_5784(class_1313.field_6308, between.method_1029());
                }
                return true;
            } else if (tick < 30) {
                if (tick == 24) {
                    // At tick 24 only, everything in the box grown by 6 that lies within 75° of
                    // the facing direction, a 150° front arc, takes 8 × 1.5 = 12 with no cooldown.
                    List<class_1297> entities = method_37908().method_8333(entity, method_5829().method_1014(6), entity1 -> !(entity1 instanceof BypassEntity));
                    class_243 forward = class_243.method_1030(0, method_36454()).method_1029();
                    for (var entity1 : entities) {
                        class_243 to = entity1.method_19538().method_1020(method_19538()).method_1029();
                        // 57.29577951308232 converts radians to degrees.
                        if (Math.acos(forward.method_1026(to) * forward.method_1033() * to.method_1033()) * 57.29577951308232 > 75) {
                            continue;
                        }
                        entity1.method_5643(new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))), (float) method_45325(class_5134.field_23721) * 1.5f);
                    }
                    method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14742, class_3419.field_15251, 1, 1);
                }
                return true;
            }
            completed = true;
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Final slam. The boss rises, homes in on the target picked at tick 0, strikes, and then
     * exposes its core for 80 ticks.
     */
    private class TripleTap3 extends Behavior<ElectroHypostasis> {
        private class_1309 target;
        private final CoreExposed next = new CoreExposed(80);
        private boolean completed;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                completed = false;
                target = findTarget();
                if (target == null) {
                    return false;
                }
                field_6011.method_12778(Action, 3);
                return true;
            } else if (tick < 5) {
                // Ticks 1 to 4 rise 3 blocks each, 12 in all.
                method_5784(class_1313.field_6308, new class_243(0, 3, 0));
                return true;
            } else if (tick < 15) {
                class_243 targetPos = target.method_19538();
                method_5702(class_2183.class_2184.field_9851, targetPos);
                class_243 between = targetPos.method_1020(method_19538());
                // On ticks 5 to 14 the boss closes half the remaining gap each tick while more
                // than 2 blocks (4 squared) away. Starting 12 above the target, the gap goes to 6,
                // then 3, then 1.5, and then it stops.
                if (between.method_1027() > 4) {
                    method_5784(class_1313.field_6308, between.method_1021(0.5));
                }
                return true;
            } else if (tick < 20) {
                if (tick == 15) {
                    // At tick 15 only, everything in the box grown by 3 takes 8 × 2.5 = 20.
                    for (class_1297 entity1 : method_37908().method_8333(entity, method_5829().method_1014(3), entity1 -> !(entity1 instanceof BypassEntity))) {
                        entity1.method_5643(new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))), (float) method_45325(class_5134.field_23721) * 2.5f);
                    }
                    method_37908().method_60511(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152, class_3419.field_15251, 1, 1.5f);
                }
                return true;
            }
            completed = true;
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Opens the core for duration ticks and then shuts it. This is the window in which method_6074
     * lets non-Electro damage through.
     */
    private class CoreExposed extends Behavior<ElectroHypostasis> {
        private final int duration;

        private CoreExposed(int duration) {
            this.duration = duration;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            // A rest of 20 to 60 ticks, drawn from the entity's random source.
            return new DoNothing<>(method_59922().method_43051(20, 60));
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                closed = false;
                field_6011.method_12778(Action, 4);
                return true;
            }
            if (tick < duration) {
                // Sinks 0.1 per tick while the block 1.5 below the feet is air, so the boss
                // settles toward the ground while exposed.
                if (method_37908().method_8320(new class_2338(method_31477(), (int) (method_23318() - 1.5), method_31479())).method_26215()) {
                    method_5784(class_1313.field_6308, new class_243(0, -0.1, 0));
                }
            } else {
                // The core shuts at tick == duration, so CoreExposed(80) stays open for ticks 0 to
                // 79.
                closed = true;
                field_6011.method_12778(Action, 0);
                return false;
            }
            return true;
        }
    }

    /**
     * Unlike the other attacks, this one still runs without a target and only skips turning to
     * face it.
     */
    private class Clap extends Behavior<ElectroHypostasis> {
        private final CoreExposed next = new CoreExposed(70);

        @Override
        public Behavior<ElectroHypostasis> then() {
            // Always the same CoreExposed(70), whether or not the clap hit anything.
            return next;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                class_1309 target = findTarget();
                if (target != null) {
                    method_5702(class_2183.class_2184.field_9851, target.method_19538());
                }
                field_6011.method_12778(Action, 5);
                return true;
            } else if (tick < 18) {
                return true;
            } else if (tick < 28) {
                if (tick == 18) {
                    // At tick 18 only, entities in the box grown by 4 that lie within 90° of the
                    // facing direction, the front half, take 8 × 4 = 32.
                    List<class_1297> entities = method_37908().method_8333(entity, method_5829().method_1014(4), entity1 -> !(entity1 instanceof BypassEntity));
                    class_243 forward = class_243.method_1030(0, method_36454()).method_1029();
                    for (var entity1 : entities) {
                        class_243 to = entity1.method_19538().method_1020(method_19538()).method_1029();
                        if (Math.acos(forward.method_1026(to) * forward.method_1033() * to.method_1033()) * 57.29577951308232 > 90) {
                            continue;
                        }
                        entity1.method_5643(new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))), (float) method_45325(class_5134.field_23721) * 4);
                    }
                    method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14803, class_3419.field_15251, 1, 1.8f);
                }
                return true;
            }
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Timeline: wind-up on ticks 1 to 43, beams and open core on ticks 44 to 286, beams off and
     * core shut at 287, a blast at 292, and the end at 310.
     */
    private class RotatingLaser extends Behavior<ElectroHypostasis> {
        @Override
        public Behavior<ElectroHypostasis> then() {
            return new DoNothing<>(method_59922().method_43051(20, 40));
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                field_6011.method_12778(Action, 6);
                return true;
            } else if (tick < 44) {
                return true;
            } else if (tick < 287) {
                if (tick == 44) {
                    field_6011.method_12778(LaserAttack, true);
                    closed = false;
                }
                // RotationTick runs from 0 to 242 over ticks 44 to 286, which method_5773 turns
                // into one full sweep.
                field_6011.method_12778(RotationTick, tick - 44);
                return true;
            } else if (tick < 310){
                if (tick == 287) {
                    closed = true;
                    field_6011.method_12778(LaserAttack, false);
                } else if (tick == 292) {
                    // The blast at tick 292 deals 8 × 5 = 40 to everything in the box grown by 3.
                    for (class_1297 entity1 : method_37908().method_8333(entity, method_5829().method_1014(3), entity1 -> !(entity1 instanceof BypassEntity))) {
                        entity1.method_5643(new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))), (float) method_45325(class_5134.field_23721) * 5);
                    }
                    method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14803, class_3419.field_15251, 1, 1.8f);
                }
                return true;
            }
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Charges horizontally at 0.3 blocks per tick toward where the target stood at tick 0. The
     * charge lasts for ticks 7 to 79, which is 73 ticks or about 21.9 blocks.
     */
    private class DrillBit extends Behavior<ElectroHypostasis> {
        private boolean completed;
        private class_243 forward = class_243.field_1353;

        @Override
        public Behavior<ElectroHypostasis> then() {
            // A finished charge exposes the core for a random 40 to 80 ticks. A charge that never
            // completed yields null.
            return completed ? new CoreExposed(method_59922().method_43051(40, 80)) : null;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                class_1309 target = findTarget();
                if (target == null) {
                    return false;
                }
                forward = target.method_19538().method_1020(method_19538());
                forward = new class_243(forward.field_1352, 0, forward.field_1350).method_1029().method_1021(0.3);
                field_6011.method_12778(Action, 7);
                return true;
            } else if (tick < 7) {
                return true;
            } else if (tick < 80) {
                for (class_1297 entity1 : method_37908().method_8333(entity, method_5829().method_1014(3), entity1 -> !(entity1 instanceof BypassEntity))) {
                    ElementDamageSource source = new ElementDamageSource(method_48923().method_48812(entity), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F)));
                    // Deals 8 × 2.5 = 20, with a 5-tick cooldown for each living entity. Entities
                    // that are not living are hit on every tick.
                    float damage = (float) method_45325(class_5134.field_23721) * 2.5f;
                    if (entity1 instanceof class_1309 livingEntity) {
                        CooldownManager cooldown = livingEntity.getCooldown();
                        if (cooldown.canHurt(entity)) {
                            entity1.method_5643(source, damage);
                            cooldown.set(entity, 5);
                        }
                    } else {
                        entity1.method_5643(source, damage);
                    }
                }
                method_5784(class_1313.field_6308, forward);
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15231, class_3419.field_15251, 1, 1.8f);
                return true;
            }
            completed = true;
            field_6011.method_12778(Action, 0);
            return false;
        }
    }

    /**
     * Approach step that moves 1 block per tick toward the target until within 3 blocks (9
     * squared), after which the wrapped attack follows. With no target at tick 0, then() returns
     * null and the attack is skipped. If the target is already close, the first tick ends the
     * approach at once.
     */
    private class MoveToTarget extends Behavior<ElectroHypostasis> {
        private final Behavior<ElectroHypostasis> then;
        private class_1309 target;

        private MoveToTarget(Behavior<ElectroHypostasis> then) {
            this.then = then;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            return target != null ? then : null;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                target = findTarget();
                if (target == null) {
                    return false;
                }
            }
            // The target chosen at tick 0 is followed even if it dies during the approach.
            class_243 targetPos = target.method_19538();
            method_5702(class_2183.class_2184.field_9851, targetPos);
            class_243 between = targetPos.method_1020(method_19538());
            if (between.method_1027() > 9) {
                method_5784(class_1313.field_6308, between.method_1029());
                return true;
            }
            return false;
        }
    }

    /**
     * Brings the boss back to the spawn point before the laser, so the beams always sweep around
     * the same spot. With no spawn point it ends at once, but then() still hands over to the
     * laser.
     */
    private class MoveToOrigin extends Behavior<ElectroHypostasis> {
        private final Behavior<ElectroHypostasis> then;

        private MoveToOrigin(Behavior<ElectroHypostasis> then) {
            this.then = then;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            return then;
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (spawnPoint == null) {
                return false;
            }
            class_243 between = spawnPoint.method_1020(method_19538());
            if (between.method_1027() > 9) {
                method_5784(class_1313.field_6308, between.method_1029());
                return true;
            }
            // Once within 3 blocks the boss snaps onto the exact spawn point.
            method_29495(spawnPoint);
            return false;
        }
    }

    private class RandomMove extends Behavior<ElectroHypostasis> {
        private int duration;
        private class_243 forward;

        @Override
        public Behavior<ElectroHypostasis> then() {
            // A rest of 5 to 15 ticks follows the move.
            return new DoNothing<>(method_59922().method_43051(5, 15));
        }

        @Override
        public boolean tick(ElectroHypostasis entity, int tick) {
            if (tick == 0) {
                duration = method_59922().method_43051(10, 25);
                // Picks a horizontal direction from a whole-degree yaw and scales it by a random
                // fraction below 1. That gives a step of under one block per tick, repeated for 10
                // to 25 ticks.
                forward = class_243.method_1030(0, method_59922().method_43051(0, 360)).method_1029().method_1021(method_59922().method_43057());
                return true;
            }
            if (tick < duration) {
                method_5784(class_1313.field_6308, forward);
                return true;
            }
            return false;
        }
    }
}
