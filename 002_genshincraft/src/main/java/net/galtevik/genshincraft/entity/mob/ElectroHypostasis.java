/*
 * Drives a stationary electro boss that wakes when a player comes near, runs a chain of attack
 * behaviours, and returns to its spawn point when it has nothing to fight. On the server, tick()
 * handles activation, retreat, the target list and the laser hit test. It also steps the
 * BehaviorManager, whose behaviours hand control to each other through then(). The behaviours and
 * actuallyHurt share the closed flag, which decides whether the boss can take damage. The
 * Activated, Action, LaserAttack and RotationTick values are synced to clients, where they drive
 * the GeckoLib animation controllers and the laser rotation.
 */
package net.galtevik.genshincraft.entity.mob;

import java.util.List;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.entity.behavior.Behavior;
import net.galtevik.genshincraft.entity.behavior.BehaviorManager;
import net.galtevik.genshincraft.entity.behavior.BehaviorSelector;
import net.galtevik.genshincraft.entity.behavior.ConditionSelector;
import net.galtevik.genshincraft.entity.behavior.DoNothing;
import net.galtevik.genshincraft.entity.behavior.RandomSelector;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ElectroHypostasis extends BossMonster implements GeoEntity {
    /**
     * Hitbox is 3 by 3 blocks; the factory is the two-argument constructor, so entities built by
     * the type start without a spawn point until one is loaded.
     */
    private static final EntityType<ElectroHypostasis> TYPE = EntityType.Builder.<ElectroHypostasis>of(ElectroHypostasis::new, MobCategory.MONSTER)
            .fireImmune().clientTrackingRange(64).updateInterval(3).sized(3, 3).build("electro_hypostasis");
    private static final EntityDataAccessor<Boolean> Activated = SynchedEntityData.defineId(ElectroHypostasis.class, EntityDataSerializers.BOOLEAN);
    /**
     * Animation code read by the Loop controller: 0 idle loop, 1 to 3 the three taps, 4 core
     * exposed, 5 clap, 6 rotating laser, 7 drill bit.
     */
    private static final EntityDataAccessor<Integer> Action = SynchedEntityData.defineId(ElectroHypostasis.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> LaserAttack = SynchedEntityData.defineId(ElectroHypostasis.class, EntityDataSerializers.BOOLEAN);
    /**
     * Ticks elapsed in the laser sweep, 0 to 242, which both sides turn into the laser angle.
     */
    private static final EntityDataAccessor<Integer> RotationTick = SynchedEntityData.defineId(ElectroHypostasis.class, EntityDataSerializers.INT);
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
    /**
     * Four unit-length horizontal directions, one per laser ray; tick() rotates them by the sweep
     * angle plus the body yaw each tick.
     */
    private static final Vec3[] constants = {
            new Vec3(0.7071067811865475, 0.0, 0.7071067811865475),
            new Vec3(0.7399400733959437, 0.0, -0.6726727939963125),
            new Vec3(-0.6401843996644799, 0.0, 0.7682212795973759),
            new Vec3(-0.7399400733959437, 0.0, -0.6726727939963125)
    };
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final BehaviorManager<ElectroHypostasis> behaviors = new BehaviorManager<>(this);
    /**
     * Refreshed on every active server tick; findTarget picks from it and the retreat timer checks
     * whether it is empty.
     */
    private List<LivingEntity> targets = List.of();
    /**
     * True while the core is shut: actuallyHurt ignores all damage and the hurt sound is a shield
     * block. CoreExposed, the laser and the reset paths toggle it.
     */
    private boolean closed = true;
    /**
     * Client-only count of ticks since activation; the first 21 play the wake-up animation and
     * after that the Loop controller takes over.
     */
    private double activatedTick = 0;
    /**
     * Null when the entity was built by its type and never loaded with a saved point; back(),
     * MoveToOrigin and die() all check for null.
     */
    private Vec3 spawnPoint;
    private boolean goBack;
    /**
     * backTick counts ticks with no target or beyond 40 blocks of spawn; inBackTick counts ticks
     * spent flying home.
     */
    private int backTick, inBackTick;
    /**
     * Previous and current laser angle in radians, kept so getRotation can interpolate between
     * ticks.
     */
    private float rotation, oldRotation;

    /**
     * Registers three selectors on the manager: an opening pause gate, a throttled laser trigger
     * and a weighted pool of ordinary attacks.
     */
    public ElectroHypostasis(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        behaviors.add(new ConditionSelector<>(new DoNothing<>(0), t -> t < 40));
        behaviors.add(new BehaviorSelector<>() {
            private final MoveToOrigin behavior = new MoveToOrigin(new RotatingLaser());
            // Countdown of select calls before the laser may be rolled again.
            private int lastTriggered = 10;

            @Override
            public Behavior<ElectroHypostasis> select(int tick) {
                // Once the countdown reaches zero it stays there, and each call rolls 30% to
                // return the move-home-then-laser chain, which restarts the countdown at 15. Every
                // other call returns null.
                if (lastTriggered <= 0) {
                    var random = getRandom();
                    if (random.nextFloat() < 0.3f) {
                        lastTriggered = 15;
                        return behavior;
                    }
                } else lastTriggered--;
                return null;
            }
        });
        // Weights are 20 for the tap chain, 10 for approach-and-clap, 20 for approach-and-drill,
        // 20 for a random drift and 20 for a 10-tick pause.
        behaviors.add(RandomSelector.<ElectroHypostasis>builder(getRandom()).add(new TripleTap1(), 20).add(new MoveToTarget(new Clap()), 10)
                .add(new MoveToTarget(new DrillBit()), 20).add(new RandomMove(), 20).add(new DoNothing<>(10), 20).build());
    }

    public ElectroHypostasis(Level level, BlockPos pos) {
        this(TYPE, level);
        // Centres the boss on the block, so a block at (10, 64, -5) gives a spawn point of (10.5,
        // 64, -4.5). die() later undoes the offset.
        setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        spawnPoint = position();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Type 10 is the NBT compound tag id, so a missing or wrong-typed entry leaves spawnPoint
        // unchanged.
        if (compound.contains("SpawnPoint", 10)) {
            var tag = compound.getCompound("SpawnPoint");
            spawnPoint = new Vec3(tag.getDouble("x"), tag.getDouble("y"), tag.getDouble("z"));
            // Loading snaps the boss back to its home with zero yaw and pitch, wherever it was
            // when saved.
            moveTo(spawnPoint.x, spawnPoint.y, spawnPoint.z, 0, 0);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The saved health is dropped, so a reloaded boss does not carry over damage from before
        // the save.
        compound.remove("Health");
        if (spawnPoint != null) {
            var tag = new CompoundTag();
            tag.putDouble("x", spawnPoint.x);
            tag.putDouble("y", spawnPoint.y);
            tag.putDouble("z", spawnPoint.z);
            compound.put("SpawnPoint", tag);
        }
    }

    @Override
    protected void registerGoals() {
        // Vanilla AI goals are cleared; all movement and attacks come from the behaviour manager.
        removeAllGoals(t -> true);
    }

    @Override
    public @NotNull Vec3 getDeltaMovement() {
        // While active the boss reports no velocity, so vanilla physics such as gravity and
        // knockback cannot push it around.
        return isActivated() ? Vec3.ZERO : super.getDeltaMovement();
    }

    @Override
    public void setLastHurtByMob(@Nullable LivingEntity livingEntity) {
        // Hits from another hypostasis or an ElementSlime are not recorded as the last attacker,
        // so findTarget never turns on them.
        if (!(livingEntity instanceof ElectroHypostasis || livingEntity instanceof ElementSlime)) {
            super.setLastHurtByMob(livingEntity);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(Activated, false);
        builder.define(Action, 0);
        builder.define(LaserAttack, false);
        builder.define(RotationTick, 0);
    }

    @Override
    public void tick() {
        // Server side handles state; the laser block further down runs on both sides, using the
        // synced angle.
        super.tick();
        if (level() instanceof ServerLevel level) {
            // While returning home nothing else runs this tick, including behaviours and the laser
            // hit test.
            if (goBack) {
                back();
                return;
            }
            // Wakes when any player that can be targeted is within 16 blocks (squared distance
            // 256), starting from animation code 0.
            if (!isActivated() && level.players().stream().anyMatch(t -> t.canBeSeenAsEnemy() && t.distanceToSqr(this) < 256)) {
                entityData.set(Action, 0);
                entityData.set(Activated, true);
            }
            if (isActivated()) {
                behaviors.tick();
                // Candidates are mobs and players within 32 blocks horizontally and 24 vertically,
                // excluding itself, ElementSlimes and other hypostases.
                targets = level.getEntities(EntityTypeTest.forClass(LivingEntity.class), getBoundingBox().inflate(32, 24, 32),
                        t -> t != this && t.canBeSeenAsEnemy() && (t instanceof Mob || t instanceof Player) &&
                                !(t instanceof ElementSlime) && !(t instanceof ElectroHypostasis));
                // After 200 consecutive ticks with no candidate, the boss shuts its core and
                // starts flying home.
                if (targets.isEmpty()) {
                    backTick++;
                    if (backTick >= 200) {
                        goBack = true;
                        closed = true;
                        entityData.set(Action, 0);
                    }
                } else if (spawnPoint == null || distanceToSqr(spawnPoint) <= 1600) backTick = 0;
                else {
                    backTick++;
                    if (backTick >= 200) {
                        goBack = true;
                        closed = true;
                        entityData.set(Action, 0);
                    }
                }
            } else {
                // An inactive boss has its behaviour chain cleared, its core shut and its health
                // restored to full every tick.
                behaviors.reset();
                closed = true;
                setHealth(getMaxHealth());
            }
            // The Electro element call differs only in its second argument, which follows whether
            // the core is open.
            if (closed)
                setElement(Element.Type.Electro, 0, 0);
            else setElement(Element.Type.Electro, 1, 0);
        } else activatedTick = isActivated() ? activatedTick + 1 : 0;
        if (inLaserAttack()) {
            oldRotation = rotation;
            // Maps the sweep tick onto a full turn: tick 0 is 0° and tick 242 is 242/243·360 ≈
            // 358.5°, converted to radians.
            rotation = (float) entityData.get(RotationTick) / 243 * 360 * Mth.DEG_TO_RAD;
            if (level() instanceof ServerLevel serverLevel) {
                // The hit scan covers 40 blocks horizontally but only the boss's own height, and
                // never touches BypassEntity instances.
                var entities = serverLevel.getEntities(this, getBoundingBox().inflate(40, 0, 40), t -> !(t instanceof BypassEntity));
                var rays = new Vec3[4];
                for (int i = 0; i < 4; i++)
                    rays[i] = constants[i].yRot(-rotation - getYRot() * Mth.DEG_TO_RAD);
                for (var entity : entities) {
                    // Anything within 6 blocks (squared 36) is out of the laser's reach.
                    if (entity.distanceToSqr(this) < 36) continue;
                    var ray = position().add(0, 1, 0);
                    // Non-living entities are hit every tick they touch a beam; living ones only
                    // when their per-attacker cooldown allows.
                    if (!(entity instanceof LivingEntity livingEntity) || livingEntity.getCooldown().canHurt(this)) {
                        for (var vec : rays) {
                            // Beams start one block above the feet and run 40 blocks; the target's
                            // box centre must lie within 2 blocks of the segment.
                            if (calc(entity.getBoundingBox().getCenter(), ray, ray.add(vec.scale(40))) <= 2) {
                                if (entity.hurt(new ElementDamageSource(damageSources().mobAttack(this), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))),
                                        (float) getAttributeValue(Attributes.ATTACK_DAMAGE)) && entity instanceof LivingEntity e) {
                                    e.getCooldown().set(this, 5);
                                }
                                // Stops after the first touching beam, so one entity takes at most
                                // one laser hit per tick.
                                break;
                            }
                        }
                    }
                }
            } else level().playLocalSound(getX(), getY(), getZ(), SoundEvents.CREEPER_PRIMED, SoundSource.HOSTILE, 1, 2, true);
        } else {
            oldRotation = 0;
            rotation = 0;
        }
    }

    /**
     * 点到线段的距离
     */
    private static double calc(Vec3 vec3, Vec3 from, Vec3 to) {
        // Projects the point onto the segment and clamps the fraction to [0, 1]. For point (5,0,1)
        // and a segment from origin to (10,0,0), the fraction is 50/100 = 0.5, the closest point
        // is (5,0,0), and the distance is 1.
        var t1 = to.subtract(from);
        return vec3.distanceTo(from.add(t1.scale(Math.max(0, Math.min(1, vec3.subtract(from).dot(t1) / t1.lengthSqr())))));
    }

    @Override
    public void die(DamageSource damageSource) {
        super.die(damageSource);
        // Only a boss with a known home leaves a reward. Flag 2 sends the block change to clients.
        if (dead && spawnPoint != null && level() instanceof ServerLevel level) {
            // Removes the +0.5 centring before truncating; (10.5, 64, -4.5) becomes block (10, 64,
            // -5), and exact values keep negative coordinates correct.
            level.setBlock(new BlockPos((int) (spawnPoint.x - 0.5), (int) spawnPoint.y, (int) (spawnPoint.z - 0.5)), GenshinBlocks.trounce_blossom.defaultBlockState(), 2);
        }
    }

    @Override
    protected @NotNull SoundEvent getHurtSound(DamageSource damageSource) {
        return closed ? SoundEvents.SHIELD_BLOCK : SoundEvents.GLASS_BREAK;
    }

    @Override
    public boolean fudgePositionAfterSizeChange(EntityDimensions entityDimensions) {
        // Active bosses are never shoved out of blocks after a size change.
        return !isActivated() && super.fudgePositionAfterSizeChange(entityDimensions);
    }

    @Override
    public void move(MoverType moverType, Vec3 vec3) {
        // While active, movement skips collision and sets the position directly, letting the boss
        // fly through terrain.
        if (isActivated()) setPos(getX() + vec3.x, getY() + vec3.y, getZ() + vec3.z);
        else super.move(moverType, vec3);
    }

    @Override
    public boolean isInWall() {
        // Pairs with the direct movement above, so an active boss inside blocks takes no
        // suffocation damage.
        return !isActivated() && super.isInWall();
    }

    @Override
    protected void actuallyHurt(DamageSource damageSource, float amount) {
        // A shut core ignores all damage, including the health reset's effects on hits.
        if (closed) return;
        // With the core open, Electro elemental hits deal nothing; all players get an ImmunePacket
        // instead, while every other source goes through normally.
        if (level() instanceof ServerLevel level && damageSource instanceof ElementDamageSource source && source.element.getType() == Element.Type.Electro) {
            Networking.createPacket(new ImmunePacket(getId())).send(level.players());
        } else super.actuallyHurt(damageSource, amount);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Three controllers run together: a constant idle loop, the one-shot wake-up, and the
        // action animation chosen from the synced code.
        controllers.add(new AnimationController<>(this, "Idle", state -> state.setAndContinue(idle)));
        controllers.add(new AnimationController<>(this, "Active", state -> {
            if (isActivated() && activatedTick < 21) return state.setAndContinue(active);
            state.resetCurrentAnimation();
            return PlayState.STOP;
        }));
        // The Loop controller starts once the 21-tick wake-up is done and blends switches over 2
        // ticks.
        controllers.add(new AnimationController<>(this, "Loop", 2, state -> {
            if (isActivated() && activatedTick >= 21) {
                return state.setAndContinue(switch (entityData.get(Action)) {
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
    public boolean hideBossBar(Player player) {
        // The bar shows only while active and for players within 32 blocks (squared 1024).
        return !isActivated() || player.distanceToSqr(this) >= 1024;
    }

    /**
     * 按到自身的距离比较
     */
    private int compare(Entity entity1, Entity entity2) {
        // Orders entities by squared distance to the boss, nearest first, so stream min() returns
        // the closest.
        double d1 = entity1.distanceToSqr(this);
        double d2 = entity2.distanceToSqr(this);
        return d1 == d2 ? 0 : (d1 < d2 ? -1 : 1);
    }

    /**
     * Priority: the last player attacker, then the nearest player in range, then the last mob
     * attacker, then the nearest candidate of any kind. Every step rejects entities that can no
     * longer be targeted, and the result is null when none remain.
     */
    private LivingEntity findTarget() {
        LivingEntity target = null;
        target = lastHurtByPlayer;
        if (target == null) {
            target = targets.stream().filter(t -> t instanceof Player).min(this::compare).orElse(null);
        } else if (!target.canBeSeenAsEnemy()) target = null;
        if (target == null) target = getLastHurtByMob();
        if (target != null && !target.canBeSeenAsEnemy()) target = null;
        if (target == null) {
            if (!targets.isEmpty()) target = targets.stream().min(this::compare).orElse(null);
        }
        return target;
    }

    /**
     * Called each server tick while goBack is set; the boss is still Activated, so move() flies it
     * through blocks.
     */
    private void back() {
        // Without a home the boss just deactivates where it stands, dropping the laser and
        // clearing the timers.
        if (spawnPoint == null) {
            entityData.set(Activated, false);
            entityData.set(LaserAttack, false);
            goBack = false;
            backTick = 0;
            return;
        }
        inBackTick++;
        // After 200 ticks of travel, or once close enough, it teleports to spawn, deactivates and
        // clears the timers.
        if (inBackTick >= 200) {
            moveTo(spawnPoint.x, spawnPoint.y, spawnPoint.z, 0, 0);
            entityData.set(Activated, false);
            entityData.set(LaserAttack, false);
            goBack = false;
            inBackTick = 0;
            backTick = 0;
        } else {
            var d = spawnPoint.subtract(position());
            // Within 3 blocks, forcing the counter to 200 makes the next tick take the snap-home
            // branch.
            if (d.lengthSqr() < 9) {
                inBackTick = 200;
                return;
            }
            // Travels 0.5 blocks per tick, so 200 ticks covers at most 100 blocks before the
            // forced teleport.
            move(MoverType.SELF, d.normalize().scale(0.5));
        }
    }

    @Override
    public Component description() {
        return Component.translatable("boss.genshincraft.electro_hypostasis");
    }

    public boolean isActivated() {
        return entityData.get(Activated);
    }

    public boolean inLaserAttack() {
        return entityData.get(LaserAttack);
    }

    /**
     * Interpolates between the last two laser angles, in radians, for a partial tick between 0 and
     * 1.
     */
    public float getRotation(float partialTick) {
        return Mth.lerp(partialTick, oldRotation, rotation);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // With attack 8, the multipliers used below give 16 for a tap dash, 12 for the swipe, 20
        // for the slam, 32 for the clap and 40 for the laser finisher. The laser itself deals the
        // base 8.
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 300).add(Attributes.ATTACK_DAMAGE, 8);
    }

    public static EntityType<ElectroHypostasis> getEntityType() {
        return TYPE;
    }

    /**
     * First hit of the tap chain: a 10-tick wind-up, then a 10-block dash. then() leads to the
     * second tap, or to a 50-tick core opening if a skip was rolled.
     */
    private class TripleTap1 extends Behavior<ElectroHypostasis> {
        private final TripleTap2 next = new TripleTap2();
        private final CoreExposed exposed = new CoreExposed(50);
        private Vec3 forward = Vec3.ZERO;
        private boolean completed, skip;

        @Override
        public Behavior<ElectroHypostasis> then() {
            // Both flags are null-safe defaults: an aborted start leaves both false, so the chain
            // simply ends.
            return skip ? exposed : completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                completed = false;
                skip = false;
                var target = findTarget();
                if (target != null) {
                    var d = target.position();
                    lookAt(EntityAnchorArgument.Anchor.EYES, d);
                    // When the target is within 3 blocks of the hitbox, its height is flattened to
                    // the boss's own, so the dash stays level.
                    if (getBoundingBox().inflate(3).contains(d))
                        d = new Vec3(d.x, position().y, d.z);
                    forward = d.subtract(position()).normalize();
                } else return false;
                entityData.set(Action, 1);
                return true;
            }
            // tick 1 to 9 is the wind-up; the dash runs on ticks 10 to 19.
            if (tick < 10) return true;
            if (tick < 20) {
                if (tick == 10) {
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.ANVIL_PLACE, SoundSource.HOSTILE, 1, 0.5f);
                }
                // Every tick of the dash hits anything within 3 blocks of the hitbox.
                var entities = level().getEntities(parent, getBoundingBox().inflate(3), t -> !(t instanceof BypassEntity));
                boolean hit = false;
                for (Entity entity : entities) {
                    var source = new ElementDamageSource(damageSources().mobAttack(parent),
                            Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
                    var damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 2;
                    if (entity instanceof LivingEntity livingEntity) {
                        var cooldown = livingEntity.getCooldown();
                        if (cooldown.canHurt(parent)) {
                            hit = true;
                            entity.hurt(source, damage);
                            // The 10-tick cooldown means a living entity can take this dash hit
                            // only once per dash window.
                            cooldown.set(parent, 10);
                        }
                    } else entity.hurt(source, damage);
                }
                // Each tick that lands a hit rolls 15% to end the chain early with the core
                // exposed.
                if (hit && getRandom().nextFloat() < 0.15f) skip = true;
                // forward is a unit vector, so the dash moves one block per tick.
                move(MoverType.SELF, forward);
                return true;
            }
            // Reached on tick 20; completed tells then() to continue to TripleTap2.
            completed = true;
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Second tap: follow the target for 11 ticks, swing in a 75° cone at tick 24, and finish at
     * tick 30 into TripleTap3.
     */
    private class TripleTap2 extends Behavior<ElectroHypostasis> {
        private LivingEntity target;
        private final TripleTap3 next = new TripleTap3();
        private boolean completed;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                completed = false;
                target = findTarget();
                if (target != null) entityData.set(Action, 2);
                else return false;
                return true;
            }
            // A target found at tick 0 stays locked for the whole behaviour, even if it dies or
            // leaves.
            if (tick < 12) {
                var t = target.position();
                lookAt(EntityAnchorArgument.Anchor.EYES, t);
                t = t.add(0, 1, 0).subtract(position().add(0, getBbHeight() / 2, 0));
                // Closes in at one block per tick until the target point is within 4 blocks of the
                // boss's centre.
                if (t.lengthSqr() > 16) {
                    move(MoverType.SELF, t.normalize());
                }
                return true;
            }
            if (tick < 30) {
                if (tick == 24) {
                    var entities = level().getEntities(parent, getBoundingBox().inflate(6), t -> !(t instanceof BypassEntity));
                    var forward = Vec3.directionFromRotation(0, getYRot()).normalize();
                    for (var entity : entities) {
                        var d = entity.position().subtract(position()).normalize();
                        // Both vectors are normalized, so this is the angle between the facing and
                        // the entity direction. Entities up to 75° off-axis within 6 blocks take
                        // 1.5× attack.
                        if (!(Math.acos(forward.dot(d) * forward.length() * d.length()) * Mth.RAD_TO_DEG > 75)) {
                            entity.hurt(new ElementDamageSource(damageSources().mobAttack(parent),
                                            Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))),
                                    (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 1.5f);
                        }
                    }
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, SoundSource.HOSTILE, 1, 1);
                }
                return true;
            }
            completed = true;
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Third tap: rise, home in while dropping, slam, then open the core for 80 ticks.
     */
    private class TripleTap3 extends Behavior<ElectroHypostasis> {
        private LivingEntity target;
        private final CoreExposed next = new CoreExposed(80);
        private boolean completed;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return completed ? next : null;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                completed = false;
                target = findTarget();
                if (target != null)
                    entityData.set(Action, 3);
                else return false;
                return true;
            }
            // Ticks 1 to 4 lift the boss 3 blocks each, 12 blocks in total.
            if (tick < 5) {
                move(MoverType.SELF, new Vec3(0, 3, 0));
                return true;
            }
            if (tick < 15) {
                var t = target.position();
                lookAt(EntityAnchorArgument.Anchor.EYES, t);
                t = t.subtract(position());
                // Halves the full 3D gap to the target each tick (ticks 5 to 14) until within 2
                // blocks, which brings the boss down onto it.
                if (t.lengthSqr() > 4)
                    move(MoverType.SELF, t.scale(0.5));
                return true;
            }
            if (tick < 20) {
                // A single slam at tick 15 hits everything within 3 blocks for 2.5× attack, with
                // no cooldown check.
                if (tick == 15) {
                    var entities = level().getEntities(parent, getBoundingBox().inflate(3), t -> !(t instanceof BypassEntity));
                    for (var entity : entities) {
                        entity.hurt(new ElementDamageSource(damageSources().mobAttack(parent),
                                        Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))),
                                (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 2.5f);
                    }
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.HOSTILE, 1, 1.5f);
                }
                return true;
            }
            completed = true;
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Vulnerability window after a big attack: the core opens for duration ticks, then shuts, then
     * a random pause follows.
     */
    private class CoreExposed extends Behavior<ElectroHypostasis> {
        private final int duration;

        private CoreExposed(int duration) {
            this.duration = duration;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            // A new pause is built each time, lasting between 20 and 60 ticks.
            return new DoNothing<>(getRandom().nextInt(20, 60));
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                // Opening the core lets actuallyHurt pass damage through.
                closed = false;
                entityData.set(Action, 4);
                return true;
            }
            if (tick < duration) {
                // Sinks 0.1 blocks per tick while the block about 1.5 below its feet is air, so a
                // hovering boss settles toward the ground.
                if (level().getBlockState(new BlockPos(getBlockX(), (int) (getY() - 1.5), getBlockZ())).isAir()) {
                    move(MoverType.SELF, new Vec3(0, -0.1, 0));
                }
                return true;
            }
            // Closes again when the duration ends; the reset paths in tick() also force it shut.
            closed = true;
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Clap: after an approach, turn to the target, hit everything in front at tick 18, then always
     * open the core for 70 ticks.
     */
    private class Clap extends Behavior<ElectroHypostasis> {
        private final CoreExposed next = new CoreExposed(70);

        @Override
        public Behavior<ElectroHypostasis> then() {
            return next;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                var target = findTarget();
                // Unlike the other attacks, a missing target does not abort; the clap fires in the
                // current facing.
                if (target != null) {
                    lookAt(EntityAnchorArgument.Anchor.EYES, target.position());
                }
                entityData.set(Action, 5);
                return true;
            }
            // Ticks 1 to 17 wind up; 19 to 27 let the animation finish.
            if (tick < 18) return true;
            if (tick < 28) {
                if (tick == 18) {
                    var entities = level().getEntities(parent, getBoundingBox().inflate(4), t -> !(t instanceof BypassEntity));
                    var forward = Vec3.directionFromRotation(0, getYRot()).normalize();
                    for (var entity : entities) {
                        var d = entity.position().subtract(position()).normalize();
                        // Anything within 4 blocks and no more than 90° from the facing (the front
                        // half-space) takes 4× attack.
                        if (!(Math.acos(forward.dot(d) * forward.length() * d.length()) * Mth.RAD_TO_DEG > 90)) {
                            entity.hurt(new ElementDamageSource(damageSources().mobAttack(parent),
                                            Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))),
                                    (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 4f);
                        }
                    }
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.DRAGON_FIREBALL_EXPLODE, SoundSource.HOSTILE, 1, 1.8f);
                }
                return true;
            }
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Laser cycle, reached only after MoveToOrigin: 44 ticks of wind-up, a 243-tick sweep with the
     * core open, a finisher slam at tick 292, and the end at 310.
     */
    private class RotatingLaser extends Behavior<ElectroHypostasis> {

        @Override
        public Behavior<ElectroHypostasis> then() {
            return new DoNothing<>(getRandom().nextInt(20, 40));
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                entityData.set(Action, 6);
                return true;
            }
            // Ticks 1 to 43 only play the wind-up animation.
            if (tick < 44) {
                return true;
            }
            if (tick < 287) {
                // The laser flag starts the hit scan in tick() and the spin on clients; the open
                // core makes the boss vulnerable for the whole sweep.
                if (tick == 44) {
                    entityData.set(LaserAttack, true);
                    closed = false;
                }
                // Writes 0 at tick 44 up to 242 at tick 286, the range tick() turns into one turn.
                entityData.set(RotationTick, tick - 44);
                return true;
            }
            if (tick < 310) {
                // At 287 the core shuts and the beams stop; five ticks later, at 292, everything
                // within 3 blocks takes 5× attack.
                if (tick == 287) {
                    closed = true;
                    entityData.set(LaserAttack, false);
                } else if (tick == 292) {
                    var entities = level().getEntities(parent, getBoundingBox().inflate(3), t -> !(t instanceof BypassEntity));
                    for (var entity : entities) {
                        entity.hurt(new ElementDamageSource(damageSources().mobAttack(parent),
                                        Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))),
                                (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 5f);
                    }
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.DRAGON_FIREBALL_EXPLODE, SoundSource.HOSTILE, 1, 1.8f);
                }
                return true;
            }
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Drill bit: after an approach, charge in a fixed horizontal line, damaging anything in the
     * way, then open the core for a random 40 to 80 ticks.
     */
    private class DrillBit extends Behavior<ElectroHypostasis> {
        private boolean completed;
        private Vec3 forward = Vec3.ZERO;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return completed ? new CoreExposed(getRandom().nextInt(40, 80)) : null;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                var target = findTarget();
                if (target != null) {
                    forward = target.position().subtract(position());
                    // Vertical offset is dropped and the direction scaled to 0.3 blocks per tick;
                    // the 73 charge ticks (7 to 79) cover about 21.9 blocks.
                    forward = new Vec3(forward.x, 0, forward.z).normalize().scale(0.3);
                    entityData.set(Action, 7);
                } else return false;
                return true;
            }
            if (tick < 7) return true;
            // Hits are limited by a 5-tick cooldown per living entity, so a victim staying in
            // range is hit about every 5 ticks for 2.5× attack.
            if (tick < 80) {
                var entities = level().getEntities(parent, getBoundingBox().inflate(3), t -> !(t instanceof BypassEntity));
                for (Entity entity : entities) {
                    var source = new ElementDamageSource(damageSources().mobAttack(parent),
                            Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
                    var damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * 2.5f;
                    if (entity instanceof LivingEntity livingEntity) {
                        var cooldown = livingEntity.getCooldown();
                        if (cooldown.canHurt(parent)) {
                            entity.hurt(source, damage);
                            cooldown.set(parent, 5);
                        }
                    } else entity.hurt(source, damage);
                }
                move(MoverType.SELF, forward);
                level().playSound(null, getX(), getY(), getZ(), SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 1, 1.8f);
                return true;
            }
            completed = true;
            entityData.set(Action, 0);
            return false;
        }
    }

    /**
     * Wraps an attack: flies one block per tick toward a target chosen at tick 0 and hands over to
     * the attack once within 3 blocks.
     */
    private class MoveToTarget extends Behavior<ElectroHypostasis> {
        private final Behavior<ElectroHypostasis> then;
        private LivingEntity target;

        private MoveToTarget(Behavior<ElectroHypostasis> then) {
            this.then = then;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            // When no target was found the wrapped attack is skipped.
            return target != null ? then : null;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                target = findTarget();
                if (target == null) {
                    return false;
                }
            }
            var t = target.position();
            lookAt(EntityAnchorArgument.Anchor.EYES, t);
            t = t.subtract(position());
            // Squared 9 means within 3 blocks; the target is followed fresh each tick as it moves.
            if (t.lengthSqr() > 9) {
                move(MoverType.SELF, t.normalize());
                return true;
            }
            return false;
        }
    }

    /**
     * Wraps the laser: flies home at one block per tick, then snaps onto the exact spawn point.
     */
    private class MoveToOrigin extends Behavior<ElectroHypostasis> {
        private final Behavior<ElectroHypostasis> then;

        private MoveToOrigin(Behavior<ElectroHypostasis> then) {
            this.then = then;
        }

        @Override
        public Behavior<ElectroHypostasis> then() {
            // Returns the wrapped behaviour unconditionally, even when there was no spawn point to
            // return to.
            return then;
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (spawnPoint == null) return false;
            var d = spawnPoint.subtract(position());
            if (d.lengthSqr() > 9) {
                move(MoverType.SELF, d.normalize());
                return true;
            }
            // Removes the last fraction of distance so the laser always fires from the exact home
            // position.
            moveTo(spawnPoint);
            return false;
        }
    }

    /**
     * Idle drift: moves in a random horizontal direction for 10 to 25 ticks, then pauses for 5 to
     * 15 ticks.
     */
    private class RandomMove extends Behavior<ElectroHypostasis> {
        private int duration;
        private Vec3 forward;

        @Override
        public Behavior<ElectroHypostasis> then() {
            return new DoNothing<>(getRandom().nextInt(5, 15));
        }

        @Override
        public boolean tick(ElectroHypostasis parent, int tick) {
            if (tick == 0) {
                duration = getRandom().nextInt(10, 25);
                // Speed is a random fraction of a block per tick, 0 up to 1, fixed for the whole
                // drift.
                forward = Vec3.directionFromRotation(0, getRandom().nextInt(0, 360)).normalize().scale(getRandom().nextFloat());
                return true;
            }
            if (tick < duration) {
                move(MoverType.SELF, forward);
                return true;
            }
            return false;
        }
    }
}
