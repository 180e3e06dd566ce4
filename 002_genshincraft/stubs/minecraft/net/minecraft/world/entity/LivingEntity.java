// Stand-in for Minecraft's LivingEntity: only the members this project calls.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import launcher.game.Patches;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.DamageModifier;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.galtevik.genshincraft.render.EffectRender;
import net.galtevik.genshincraft.render.ElementRender;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import org.joml.Vector3f;

/**
 * Base of living entities: health is kept in synced entity data and clamped to the MAX_HEALTH
 * attribute, attributes come from the default supplier for the entity type, and active effects are
 * kept one per effect. tick runs item use, equipment modifier updates on the server, aiStep and
 * walk animation; baseTick runs suffocation, air, the hurt and invulnerability timers, death and
 * effects. The ILivingEntity methods throw UnsupportedOperationException as written here.
 */
public abstract class LivingEntity extends Entity implements ILivingEntity {
    /**
     * Key for health in the synced entity data; getHealth and setHealth go through it, so there is
     * no plain health field.
     */
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    /**
     * Built once in the constructor from the default supplier for the entity type; max health,
     * jump strength, gravity and the fall threshold are all read from it.
     */
    private final AttributeMap attributes;
    /**
     * One instance per effect holder; a HashMap, so iteration order is not fixed. Loops that
     * remove from it iterate over a copy.
     */
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    /**
     * Set to 10 by handleDamageEvent and counted down by one per baseTick until 0.
     */
    public int hurtTime;
    /**
     * Ticks since health reached zero; tickDeath removes the entity on the server once it reaches
     * 20.
     */
    public int deathTime;
    public float yBodyRot;
    public float yHeadRot;
    /**
     * Sideways (xxa) and forward (zza) input; both are zeroed when the AI is not effective and fed
     * to travel as x and z.
     */
    public float xxa;
    public float zza;
    protected float animStep;
    /**
     * Horizontal speed smoothed over ticks in tick, easing 30% of the way toward the latest speed
     * each time.
     */
    protected float run;
    protected boolean dead;
    protected Player lastHurtByPlayer;
    /**
     * Amount of the last hit that took a full cooldown; while the cooldown is fresh, a new hit
     * deals only what exceeds it.
     */
    protected float lastHurt;
    protected boolean jumping;
    protected int autoSpinAttackTicks;
    protected float autoSpinAttackDmg;
    /**
     * Ground acceleration used by travel; zero until setSpeed is called, so a grounded entity with
     * no speed set gets no push from its input.
     */
    private float speed;
    private float absorptionAmount;
    /**
     * Starts at 300; under water it goes down one per tick and comes back four per tick out of it.
     */
    private int airSupply = 300;
    private int arrowCount;
    private LivingEntity lastHurtByMob;
    /**
     * EMPTY means no item is in use; isUsingItem tests exactly this.
     */
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    /**
     * Copy of each slot's stack as last seen by detectEquipmentUpdates; a slot not yet seen counts
     * as EMPTY.
     */
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new java.util.EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
        // Attributes must exist before setHealth, since setHealth clamps to getMaxHealth, which
        // reads MAX_HEALTH from them.
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(entityType));
        // Health starts full: with a MAX_HEALTH of 20 the entity starts at 20.
        this.setHealth(this.getMaxHealth());
    }

    /**
     * Returns a builder holding the attributes this class reads (max health, gravity, jump
     * strength, the fall threshold and others); callers can chain more add calls before building.
     */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
            .add(Attributes.MAX_HEALTH)
            .add(Attributes.KNOCKBACK_RESISTANCE)
            .add(Attributes.MOVEMENT_SPEED)
            .add(Attributes.MAX_ABSORPTION)
            .add(Attributes.SCALE)
            .add(Attributes.GRAVITY)
            .add(Attributes.SAFE_FALL_DISTANCE)
            .add(Attributes.JUMP_STRENGTH)
            .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
            .add(Attributes.ATTACK_KNOCKBACK);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Placeholder health of 1.0F in the synced data; the constructor replaces it with max
        // health.
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // Goes through setHealth, so a saved value above the current max health is clamped down to
        // it.
        this.setHealth(compound.getFloat("Health"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        compound.putFloat("Health", this.getHealth());
    }

    // A living entity can be aimed at until it is removed.
    @Override
    public boolean isPickable() {
        return !this.isRemoved();
    }

    @Override
    public void tick() {
        // Order matters: item use updates before equipment is diffed, equipment modifiers are
        // current before aiStep moves the entity, and the animation values are computed from the
        // position after aiStep.
        super.tick();
        this.updatingUsingItem();
        if (!this.level().isClientSide) {
            // Equipment modifiers are tracked only on the server; the client never runs
            // detectEquipmentUpdates.
            this.detectEquipmentUpdates();
        }
        if (!this.isRemoved()) {
            this.aiStep();
        }
        // Horizontal distance moved since the previous tick's position, used both for run and
        // animStep.
        double dx = this.getX() - this.xOld;
        double dz = this.getZ() - this.zOld;
        float speed = (float) Math.sqrt(dx * dx + dz * dz);
        // Eases toward the new speed: with run 0 and speed 0.2, run becomes 0.06, then 0.102 the
        // next tick if speed stays 0.2.
        this.run += (speed - this.run) * 0.3F;
        // The body turns toward where the entity faces.
        this.yBodyRot += Mth.wrapDegrees(this.getYRot() - this.yBodyRot) * 0.3F;
        // Adds the raw distance moved, so animStep keeps growing while the entity walks and stands
        // still when it does not.
        this.animStep += speed;
    }

    /** Held and worn items give their attribute modifiers for the slot they are in. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack previous = this.lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack current = this.getItemBySlot(slot);
            // Modifiers change only when the stack differs by ItemStack.matches; an unchanged slot
            // is left alone each tick.
            if (!ItemStack.matches(previous, current)) {
                previous.forEachModifier(slot, (attribute, modifier) -> {
                    AttributeInstance instance = this.attributes.getInstance(attribute);
                    // An attribute this entity's map lacks has no instance and its modifier is
                    // skipped.
                    if (instance != null) {
                        instance.removeModifier(modifier.id());
                    }
                });
                current.forEachModifier(slot, (attribute, modifier) -> {
                    AttributeInstance instance = this.attributes.getInstance(attribute);
                    if (instance != null) {
                        // Removing by id first means what ends up on the instance is this stack's
                        // modifier for that id, not a second one beside it.
                        instance.removeModifier(modifier.id());
                        instance.addTransientModifier(modifier);
                    }
                });
                // A copy is stored, so later changes made to the held stack in place show up as a
                // difference on a later tick.
                this.lastEquipment.put(slot, current.copy());
            }
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (this.isAlive()) {
            if (this.isInWall()) {
                // One point of damage per tick while inside a block; the hurt cooldown decides how
                // much of it lands.
                this.hurt(this.damageSources().inWall(), 1.0F);
            }
            // NeoForge's patch: breathing and drowning go through CommonHooks.onLivingBreathe.
            // Vanilla: under water the air goes down (not for an invulnerable player), and at -20 the
            // entity takes the drowning hit; out of it the air comes back.
            int airSupply = this.getAirSupply();
            if (Patches.neoForge) {
                // The two amounts are the air that would be lost and gained this tick: with air
                // 100 and a max of 300, 1 and 4.
                CommonHooks.onLivingBreathe(this, airSupply - this.decreaseAirSupply(airSupply), this.increaseAirSupply(airSupply) - airSupply);
            } else if (this.isEyeInFluid(FluidTags.WATER)) {
                if (!(this instanceof Player player && player.getAbilities().invulnerable)) {
                    this.setAirSupply(this.decreaseAirSupply(airSupply));
                    // From 0 the air falls to -20 over 20 ticks; then it resets to 0 and 2 damage
                    // lands, so a drowning entity is hit every 20 ticks.
                    if (this.getAirSupply() == -20) {
                        this.setAirSupply(0);
                        this.hurt(this.damageSources().drown(), 2.0F);
                    }
                }
            } else if (airSupply < this.getMaxAirSupply()) {
                // Refills four per tick, capped at the max by increaseAirSupply: 298 becomes 300,
                // not 302.
                this.setAirSupply(this.increaseAirSupply(airSupply));
            }
        }
        // Both timers count down to zero and stop there; hurt reads invulnerableTime to decide a
        // full or partial hit.
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }
        if (this.invulnerableTime > 0) {
            this.invulnerableTime--;
        }
        // Runs each tick while health is at or below zero, even after die has been called.
        if (this.isDeadOrDying()) {
            this.tickDeath();
        }
        // Effects tick whether the entity is alive or dying.
        this.tickEffects();
    }

    /** Each effect ticks; one whose time is up is removed, and onEffectRemoved hears of it. */
    protected void tickEffects() {
        // Iterates over a copy, since removing from the HashMap while looping over its own view
        // would throw ConcurrentModificationException.
        for (MobEffectInstance instance : List.copyOf(this.activeEffects.values())) {
            // Only the server removes a finished effect; the callback given to tick re-applies the
            // effect's attribute modifiers when called.
            if (!instance.tick(this, () -> this.onEffectUpdated(instance, true, null)) && !this.level().isClientSide) {
                this.activeEffects.remove(instance.getEffect());
                this.onEffectRemoved(instance);
            }
        }
    }

    protected void tickDeath() {
        this.deathTime++;
        // With health at zero from tick T, deathTime reaches 20 twenty baseTicks later and the
        // server removes the entity as KILLED; the client never removes it here.
        if (this.deathTime >= 20 && !this.level().isClientSide() && !this.isRemoved()) {
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    protected int decreaseAirSupply(int currentAir) {
        // One unit of air per tick; this is what baseTick uses under water.
        return currentAir - 1;
    }

    protected int increaseAirSupply(int currentAir) {
        // Four units per tick, never above getMaxAirSupply.
        return Math.min(currentAir + 4, this.getMaxAirSupply());
    }

    public void aiStep() {
        // Without effective AI the inputs are zeroed so stale input cannot keep moving the entity.
        if (this.isEffectiveAi()) {
            this.serverAiStep();
        } else {
            this.xxa = 0.0F;
            this.zza = 0.0F;
        }
        // A jump happens on each tick jumping is set while on the ground; jumpFromGround keeps
        // horizontal motion and replaces vertical motion with JUMP_STRENGTH.
        if (this.jumping && this.onGround()) {
            this.jumpFromGround();
        }
        if (this.isControlledByLocalInstance()) {
            // Only the side controlling the entity moves it, with the input as the travel vector
            // and no vertical part.
            this.travel(new Vec3(this.xxa, 0.0, this.zza));
        }
        // Powder snow freezes an entity a tick at a time; out of it, it thaws twice as fast.
        if (!this.level().isClientSide && !this.isDeadOrDying()) {
            int frozen = this.getTicksFrozen();
            if (this.isInPowderSnow && this.canFreeze()) {
                // Frozen ticks rise by one up to getTicksRequiredToFreeze; out of powder snow, 10
                // becomes 8, and 1 becomes 0, not -1.
                this.setTicksFrozen(Math.min(this.getTicksRequiredToFreeze(), frozen + 1));
            } else {
                this.setTicksFrozen(Math.max(0, frozen - 2));
            }
        }
        // Tested against the absolute tickCount, so freeze damage lands on every 40th tick of the
        // entity's life while fully frozen, not 40 ticks after freezing.
        if (!this.level().isClientSide && this.tickCount % 40 == 0 && this.isFullyFrozen()) {
            this.hurt(this.damageSources().freeze(), 1.0F);
        }
        this.pushEntities();
    }

    protected void serverAiStep() {
    }

    protected void jumpFromGround() {
        Vec3 motion = this.getDeltaMovement();
        this.setDeltaMovement(motion.x, this.getAttributeValue(Attributes.JUMP_STRENGTH), motion.z);
    }

    /** Entities this one touches are pushed apart from it. */
    protected void pushEntities() {
        // Takes every pushable entity whose box overlaps this one's, this entity excluded.
        for (Entity entity : this.level().getEntities(this, this.getBoundingBox(), entity -> entity.isPushable())) {
            this.doPush(entity);
        }
    }

    protected void doPush(Entity entity) {
        // Only the other entity is moved here; this one is moved only if that entity pushes it in
        // turn.
        entity.push(this);
    }

    @Override
    public boolean isPushable() {
        // Dead entities and spectators are neither pushed nor, through pushEntities, pushers of
        // others.
        return this.isAlive() && !this.isSpectator();
    }

    // The input (sideways, up, forwards) moves the entity along its facing: briskly on the ground,
    // slowly in the air; gravity pulls, and the air and the ground slow it down.
    public void travel(Vec3 travelVector) {
        if (this.isFallFlying() && this.horizontalCollision) {
            this.hurt(this.damageSources().flyIntoWall(), 1.0F);
        }
        // On the ground horizontal motion keeps 0.6 × 0.91 = 0.546 per tick and the entity
        // accelerates by getSpeed; in the air it keeps 0.91 and accelerates by 0.02.
        float friction = this.onGround() ? 0.6F * 0.91F : 0.91F;
        float acceleration = this.onGround() ? this.getSpeed() : 0.02F;
        this.moveRelative(acceleration, travelVector);
        // The input is added to the motion before the move, and damping comes after, so this
        // tick's move uses the undamped motion.
        this.move(MoverType.SELF, this.getDeltaMovement());
        Vec3 motion = this.getDeltaMovement();
        double gravity = this.isNoGravity() ? 0.0 : this.getAttributeValue(Attributes.GRAVITY);
        // With a GRAVITY of 0.08 and no vertical motion, y becomes (0 - 0.08) × 0.98 = -0.0784; a
        // grounded horizontal 0.2 becomes 0.1092.
        this.setDeltaMovement(motion.x * friction, (motion.y - gravity) * 0.98F, motion.z * friction);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isFallFlying() {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Nothing happens on the client or once health is zero, and false is returned.
        if (this.level().isClientSide || this.isDeadOrDying()) {
            return false;
        }
        boolean flag = true;
        // invulnerableTime above 10 means the first 10 ticks after a full hit: a hit of 5 then 8
        // there deals 3 more and sets lastHurt to 8, while a later 5 is ignored. BYPASSES_COOLDOWN
        // sources skip this window.
        if ((float) this.invulnerableTime > 10.0F && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.actuallyHurt(source, amount - this.lastHurt);
            this.lastHurt = amount;
            flag = false;
        } else {
            this.lastHurt = amount;
            // A full hit opens a 20-tick cooldown, counted down in baseTick, and records its
            // amount for comparison.
            this.invulnerableTime = 20;
            this.actuallyHurt(source, amount);
        }
        if (this.isDeadOrDying()) {
            // die runs right after the damage, while the entity is still in the world.
            this.die(source);
        }
        Entity attacker = source.getEntity();
        // The attacker is recorded for partial hits too; only a living attacker counts, and a
        // player is also kept as lastHurtByPlayer.
        if (attacker instanceof LivingEntity living) {
            this.setLastHurtByMob(living);
            if (living instanceof Player player) {
                this.lastHurtByPlayer = player;
            }
        }
        // Partial hits inside the cooldown neither mark the entity hurt nor knock it back.
        if (flag) {
            this.markHurt();
            if (!source.is(DamageTypeTags.NO_KNOCKBACK) && attacker != null) {
                // The direction given points from this entity toward the attacker; knockback
                // subtracts it, so the entity is pushed away.
                this.knockback(0.4F, attacker.getX() - this.getX(), attacker.getZ() - this.getZ());
            }
        }
        return true;
    }

    protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
        damageAmount = this.getDamageAfterMagicAbsorb(damageSource, damageAmount);
        // NeoForge's patch: the amount goes through LivingDamageEvent.Pre before it is applied.
        float damage = Patches.neoForge ? CommonHooks.onLivingDamagePre(this, new DamageContainer(damageSource, damageAmount)) : damageAmount;
        // setHealth clamps at zero, so a 10-point hit on 4 health leaves 0, not -6.
        if (damage != 0.0F) {
            this.setHealth(this.getHealth() - damage);
        }
    }

    // The game lowers the amount for Resistance and protection enchantments; no job here has them.
    protected float getDamageAfterMagicAbsorb(DamageSource damageSource, float damageAmount) {
        return damageAmount;
    }

    public void handleDamageEvent(DamageSource damageSource) {
        // Sets the hurt flash timer to 10 whatever the source.
        this.hurtTime = 10;
    }

    public void die(DamageSource damageSource) {
        // The dead flag makes this run once; loot drops only in a server level, and removal is
        // left to tickDeath.
        if (!this.isRemoved() && !this.dead) {
            this.dead = true;
            if (this.level() instanceof ServerLevel serverlevel) {
                this.dropAllDeathLoot(serverlevel, damageSource);
            }
        }
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public void heal(float healAmount) {
        float f = this.getHealth();
        // An entity with zero health is not healed; above it, setHealth caps the result, so 18
        // plus 5 with a max of 20 gives 20.
        if (f > 0.0F) {
            this.setHealth(f + healAmount);
        }
    }

    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity livingEntity) {
        this.lastHurtByMob = livingEntity;
    }

    public boolean canAttack(LivingEntity target) {
        // Depends only on the target: a living, non-spectator target can be attacked by any
        // entity.
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !this.isSpectator() && this.isAlive();
    }

    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != this.level()) {
            return false;
        }
        Vec3 from = new Vec3(this.getX(), this.getEyeY(), this.getZ());
        Vec3 to = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        // Eye-to-eye ray: blocks with colliders stop it, fluids do not, and sight is clear only
        // when the ray hits nothing.
        return this.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public boolean isAutoSpinAttack() {
        return this.autoSpinAttackTicks > 0;
    }

    public int getAirSupply() {
        return this.airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = airSupply;
    }

    public final int getArrowCount() {
        return this.arrowCount;
    }

    public final void setArrowCount(int count) {
        this.arrowCount = count;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public ItemStack getProjectile(ItemStack weaponStack) {
        return ItemStack.EMPTY;
    }

    public void knockback(double strength, double x, double z) {
        Vec3 motion = this.getDeltaMovement();
        // Halves the current horizontal motion and subtracts the unit direction scaled by
        // strength: x 3, z 4 at 0.4 gives a push of 0.24, 0.32, so motion 0.2, y, 0 becomes -0.14,
        // y, -0.32. Vertical motion is kept.
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        this.setDeltaMovement(new Vec3(motion.x / 2.0 - push.x, motion.y, motion.z / 2.0 - push.z));
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        // Distance past SAFE_FALL_DISTANCE times multiplier, rounded up: a fall of 5.5 with a
        // threshold of 3 and multiplier 1 gives 3 damage; at or below the threshold no damage is
        // dealt and false is returned.
        int i = Mth.ceil((fallDistance - this.getAttributeValue(Attributes.SAFE_FALL_DISTANCE)) * multiplier);
        if (i > 0) {
            this.hurt(source, (float) i);
            return true;
        }
        return false;
    }

    @Override
    protected void onBelowWorld() {
        // Four damage per call, subject to the same hurt cooldown as any other damage.
        this.hurt(this.damageSources().fellOutOfWorld(), 4.0F);
    }

    protected void doHurtEquipment(DamageSource damageSource, float damageAmount, EquipmentSlot... slots) {
        if (!(damageAmount <= 0.0F)) {
            // Each slot loses a quarter of the damage in durability, cut to a whole number but at
            // least 1: 10 damage costs 2, 2 damage costs 1.
            int i = (int) Math.max(1.0F, damageAmount / 4.0F);
            for (EquipmentSlot slot : slots) {
                this.getItemBySlot(slot).hurtAndBreak(i, this, slot);
            }
        }
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource damageSource) {
        // Here death loot is only the equipment drop.
        this.dropEquipment();
    }

    protected void dropEquipment() {
    }

    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        this.addEatEffect(foodProperties);
        // Effects are rolled before the stack is consumed, and the same stack object is returned
        // after losing one item.
        food.consume(1, this);
        return food;
    }

    private void addEatEffect(FoodProperties foodProperties) {
        if (!this.level().isClientSide()) {
            for (FoodProperties.PossibleEffect effect : foodProperties.effects()) {
                // Each effect rolls on its own: a probability of 0.3 adds it about 30% of the
                // time, and 1.0 always.
                if (this.random.nextFloat() < effect.probability()) {
                    this.addEffect(effect.effect());
                }
            }
        }
    }

    protected void onEffectRemoved(MobEffectInstance effectInstance) {
        if (!this.level().isClientSide) {
            // Attribute modifiers are taken off only on the server, matching onEffectAdded.
            effectInstance.getEffect().value().removeAttributeModifiers(this.getAttributes());
        }
        this.refreshDirtyAttributes();
    }

    private void refreshDirtyAttributes() {
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return this.activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return this.activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        // Returns true only if the effect was there, and only then runs onEffectRemoved.
        MobEffectInstance instance = this.activeEffects.remove(effect);
        if (instance != null) {
            this.onEffectRemoved(instance);
            return true;
        }
        return false;
    }

    public boolean addEffect(MobEffectInstance effectInstance) {
        MobEffectInstance previous = this.activeEffects.get(effectInstance.getEffect());
        // A new effect is stored and its modifiers added; for one already present the existing
        // instance is kept and asked to update from the new one, and the passed instance is not
        // stored.
        if (previous == null) {
            this.activeEffects.put(effectInstance.getEffect(), effectInstance);
            this.onEffectAdded(effectInstance);
            return true;
        }
        // Modifiers are re-applied and true returned only when update reports a change.
        if (previous.update(effectInstance)) {
            this.onEffectUpdated(previous, true, null);
            return true;
        }
        return false;
    }

    /** Sets the effect as it is, replacing the one there (as a client's copy does). */
    public void forceAddEffect(MobEffectInstance effectInstance, Entity entity) {
        // Unlike addEffect, the passed instance always replaces the stored one, and its modifiers
        // are re-applied on it.
        MobEffectInstance previous = this.activeEffects.put(effectInstance.getEffect(), effectInstance);
        if (previous == null) {
            this.onEffectAdded(effectInstance);
        } else {
            this.onEffectUpdated(effectInstance, true, entity);
        }
    }

    protected void onEffectAdded(MobEffectInstance effectInstance) {
        if (!this.level().isClientSide) {
            effectInstance.getEffect().value().addAttributeModifiers(this.getAttributes(), effectInstance.getAmplifier());
        }
    }

    protected void onEffectUpdated(MobEffectInstance effectInstance, boolean forced, Entity entity) {
        // Removing before adding keeps an amplifier change from stacking old and new modifiers; on
        // the client, or when not forced, nothing changes.
        if (forced && !this.level().isClientSide) {
            MobEffect effect = effectInstance.getEffect().value();
            effect.removeAttributeModifiers(this.getAttributes());
            effect.addAttributeModifiers(this.getAttributes(), effectInstance.getAmplifier());
        }
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        // A live view of the map values: later adds and removes show through, and removing through
        // it skips onEffectRemoved.
        return this.activeEffects.values();
    }

    public AttributeMap getAttributes() {
        return this.attributes;
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return this.attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return this.attributes.getValue(attribute);
    }

    public float getHealth() {
        return this.entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        // Clamped to zero and max health: -3 becomes 0, and 25 with a max of 20 becomes 20.
        this.entityData.set(DATA_HEALTH_ID, Mth.clamp(health, 0.0F, this.getMaxHealth()));
    }

    public final float getMaxHealth() {
        // Read from the MAX_HEALTH attribute each call, so a modifier on it changes the clamp in
        // setHealth at once.
        return (float) this.getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        // Zero health counts as dead; hurt and tickDeath both rely on this test.
        return this.getHealth() <= 0.0F;
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public float getMaxAbsorption() {
        return (float) this.getAttributeValue(Attributes.MAX_ABSORPTION);
    }

    public void swing(InteractionHand hand) {
    }

    public InteractionHand getUsedItemHand() {
        return this.usedItemHand;
    }

    public ItemStack getMainHandItem() {
        return this.getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return this.getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.setItemSlot(getSlotForHand(hand), stack);
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        // Any hand other than MAIN_HAND maps to OFFHAND.
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getUseItem() {
        return this.useItem;
    }

    public int getUseItemRemainingTicks() {
        return this.useItemRemaining;
    }

    public boolean isUsingItem() {
        return !this.useItem.isEmpty();
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack itemstack = this.getItemInHand(hand);
        // Does nothing with an empty hand or while an item is already in use; the countdown starts
        // at the item's use duration.
        if (!itemstack.isEmpty() && !this.isUsingItem()) {
            this.useItem = itemstack;
            this.useItemRemaining = itemstack.getUseDuration(this);
            this.usedItemHand = hand;
        }
    }

    /** While the item is still in the hand, its use counts down; at zero the server finishes it. */
    private void updatingUsingItem() {
        if (this.isUsingItem()) {
            ItemStack inHand = this.getItemInHand(this.getUsedItemHand());
            // The same item type in the hand keeps the use going and adopts the current stack; any
            // other item stops the use without releaseUsing.
            if (inHand.getItem() == this.useItem.getItem()) {
                this.useItem = inHand;
                // The test for exactly zero fires on the tick the countdown reaches it; items that
                // act on release are not finished here.
                if (--this.useItemRemaining == 0 && !this.level().isClientSide && !this.useItem.useOnRelease()) {
                    this.completeUsingItem();
                }
            } else {
                this.stopUsingItem();
            }
        }
    }

    protected void completeUsingItem() {
        if (!this.level().isClientSide || this.isUsingItem()) {
            InteractionHand hand = this.getUsedItemHand();
            // If the hand no longer holds the stack in use, the use is released rather than
            // finished.
            if (!this.useItem.equals(this.getItemInHand(hand))) {
                this.releaseUsingItem();
            } else if (!this.useItem.isEmpty() && this.isUsingItem()) {
                ItemStack result = this.useItem.finishUsingItem(this.level(), this);
                // A different stack returned by finishUsingItem replaces the one in the hand.
                if (result != this.useItem) {
                    this.setItemInHand(hand, result);
                }
                this.stopUsingItem();
            }
        }
    }

    /** Entity event 9: the server finished the use of the item, so the client does too. */
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 9) {
            this.completeUsingItem();
        }
    }

    public void releaseUsingItem() {
        if (!this.useItem.isEmpty()) {
            // The remaining ticks are passed on, so the item can tell how much of its use was
            // left.
            this.useItem.releaseUsing(this.level(), this, this.getUseItemRemainingTicks());
        }
        this.stopUsingItem();
    }

    public void stopUsingItem() {
        // Ends the use with no callback to the item; releaseUsingItem is the path that tells it.
        this.useItem = ItemStack.EMPTY;
        this.useItemRemaining = 0;
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    // Vanilla asks the item where it is worn (Equipable); no item of the stand-in is worn, so each goes to the hand.
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return EquipmentSlot.MAINHAND;
    }

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm getMainArm();

    @Override
    public void remove(Entity.RemovalReason reason) {
        super.remove(reason);
    }

    @Override
    public void lerpHeadTo(float yRot, int steps) {
    }

    // ILivingEntity (interface injection; the mod's mixins supply the bodies)
    public float getDamagingHealth() { throw new UnsupportedOperationException(); }
    public void setDamagingHealth(float health) { throw new UnsupportedOperationException(); }
    public float getLastHealth() { throw new UnsupportedOperationException(); }
    public void setLastHealth(float health) { throw new UnsupportedOperationException(); }
    public boolean shouldRenderHealth() { throw new UnsupportedOperationException(); }
    public int getDamagingTick() { throw new UnsupportedOperationException(); }
    public void setDamagingTick(int tick) { throw new UnsupportedOperationException(); }
    public int getMaxDamagingTick() { throw new UnsupportedOperationException(); }
    public void setMaxDamagingTick(int tick) { throw new UnsupportedOperationException(); }
    public float getLastDamaging() { throw new UnsupportedOperationException(); }
    public void setLastDamaging(float damage) { throw new UnsupportedOperationException(); }
    public void setShowHealthTick(int tick) { throw new UnsupportedOperationException(); }
    public float getAbsorptionAndCrystallize() { throw new UnsupportedOperationException(); }
    public float getMaxAbsorptionAndCrystallize() { throw new UnsupportedOperationException(); }
    public void setCrystallize(float value) { throw new UnsupportedOperationException(); }
    public void setMaxCrystallize(float value) { throw new UnsupportedOperationException(); }
    public void setCrystallizeTick(int tick) { throw new UnsupportedOperationException(); }
    public float subCrystallize(float value) { throw new UnsupportedOperationException(); }
    public float getCrystallize() { throw new UnsupportedOperationException(); }
    public boolean isFrozen() { throw new UnsupportedOperationException(); }
    public void setFrozen() { throw new UnsupportedOperationException(); }
    public void syncRenderEffects(ServerPlayer serverPlayer) { throw new UnsupportedOperationException(); }
    public void applyFrozen(float value) { throw new UnsupportedOperationException(); }
    public void applyQuicken(float value) { throw new UnsupportedOperationException(); }
    public void recordPose(float a, float b, float c) { throw new UnsupportedOperationException(); }
    public Vector3f getPoseRecord() { throw new UnsupportedOperationException(); }
    public float applyElement(Element element, LivingEntity source, float value) { throw new UnsupportedOperationException(); }
    public void removeElement(Element element) { throw new UnsupportedOperationException(); }
    public void updateElement(Element element) { throw new UnsupportedOperationException(); }
    public boolean hasElement(Element.Type type) { throw new UnsupportedOperationException(); }
    public float getElementQuantity(Element.Type type) { throw new UnsupportedOperationException(); }
    public void setElement(Element.Type type, float quantity, float duration) { throw new UnsupportedOperationException(); }
    public Element.Type getPrimaryElement() { throw new UnsupportedOperationException(); }
    public void setReactionTrigger(LivingEntity trigger) { throw new UnsupportedOperationException(); }
    public CooldownManager getCooldown() { throw new UnsupportedOperationException(); }
    public DamageModifier getDamageModifier() { throw new UnsupportedOperationException(); }
    public ReactionHandler getHandler() { throw new UnsupportedOperationException(); }
    public double getDefense() { throw new UnsupportedOperationException(); }
    public List<ElementsPacket.Sync.Data> getSyncElements() { throw new UnsupportedOperationException(); }
    public void addRenderElement(ElementRender render) { throw new UnsupportedOperationException(); }
    public void insertRenderElement(int index, ElementRender render) { throw new UnsupportedOperationException(); }
    public void removeRenderElement(int index) { throw new UnsupportedOperationException(); }
    public void clearRenderElements() { throw new UnsupportedOperationException(); }
    public ElementRender getRenderElement(int index) { throw new UnsupportedOperationException(); }
    public List<ElementRender> getRenderElements() { throw new UnsupportedOperationException(); }
    public List<EffectRender> getRenderEffects() { throw new UnsupportedOperationException(); }
    public void updateRenderEffect(ImmutableList<EffectRender> list) { throw new UnsupportedOperationException(); }
    public void sendHurt(DamageSource source, float amount, float other, boolean flag) { throw new UnsupportedOperationException(); }

    // A living entity is killed by damage, so it dies (and drops its loot) as from any other.
    @Override
    public void kill() {
        // MAX_VALUE exceeds any lastHurt below it, so even inside the cooldown the excess lands
        // and health clamps to 0; on the client or when already dead, hurt returns false and
        // nothing happens.
        this.hurt(this.damageSources().genericKill(), Float.MAX_VALUE);
    }

    public boolean removeAllEffects() {
        // Returns false when there are none; otherwise each effect goes through onEffectRemoved,
        // iterating over a copy because the map shrinks during the loop.
        if (this.activeEffects.isEmpty()) {
            return false;
        }
        for (MobEffectInstance instance : List.copyOf(this.activeEffects.values())) {
            this.activeEffects.remove(instance.getEffect());
            this.onEffectRemoved(instance);
        }
        return true;
    }
}
