/*
 * Hostile slime base whose movement is a series of hops made by ESMoveControl. Each tick the goals
 * feed that control a heading through setDirection and a speed request through setWantedMovement.
 * The control turns the slime toward the heading and, on the ground, jumps once its delay runs
 * out. Damage is dealt on body contact in push, limited by a cooldown on the target. Subclasses
 * supply the damage source.
 */
package net.galtevik.genshincraft.entity.mob;

import java.util.EnumSet;

import net.galtevik.genshincraft.misc.CooldownManager;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;

import org.jetbrains.annotations.NotNull;

public abstract class ElementSlime extends Monster {
    protected ElementSlime(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        // Every goal below checks for ESMoveControl before doing anything, so a subclass that
        // replaces this control loses all of its movement goals.
        this.moveControl = new ESMoveControl(this);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals claim the same flags. FloatGoal and KeepOnJumpingGoal both
        // take JUMP and MOVE, so in water or lava the 1.2 float speed replaces the 1.0 hop speed.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new AttackGoal(this));
        this.goalSelector.addGoal(3, new RandomDirectionGoal(this));
        this.goalSelector.addGoal(5, new KeepOnJumpingGoal(this));
        // Alerts nearby idle slimes to the attacker, skipping slimes on the attacker's team
        class SlimeTargetGoal extends HurtByTargetGoal {
            SlimeTargetGoal(PathfinderMob mob, Class<?>... noAlertClasses) {
                super(mob, noAlertClasses);
            }

            @Override
            protected void alertOthers() {
                double range = this.getFollowDistance();
                // The box reaches the follow distance sideways and 10 blocks up and down. With a
                // follow distance of 16, the unit cube grows to 33 by 21 by 33 blocks.
                AABB box = AABB.unitCubeFromLowerCorner(this.mob.position()).inflate(range, 10.0, range);
                for (ElementSlime slime : this.mob.level().getEntitiesOfClass(ElementSlime.class, box, EntitySelector.NO_SPECTATORS)) {
                    if (this.mob != slime && slime.getTarget() == null) {
                        if (this.mob.getLastHurtByMob() instanceof LivingEntity owner && slime.isAlliedTo(owner)) {
                            continue;
                        }
                        this.alertOther(slime, this.mob.getLastHurtByMob());
                    }
                }
            }
        }
        // The classes passed here are ignored as attackers, so hits from other ElementSlimes or a
        // BossMonster do not start retaliation.
        this.targetSelector.addGoal(1, (new SlimeTargetGoal(this, ElementSlime.class, BossMonster.class)).setAlertOthers());
        // Players are checked only about once in 10 ticks, must be visible, and must stand within
        // 4 blocks vertically of the slime.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, entity -> Math.abs(entity.getY() - getY()) <= 4));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // Clearing a dead target lets AttackGoal stop and RandomDirectionGoal, which needs a null
        // target, take over.
        if (getTarget() != null && !getTarget().isAlive()) {
            setTarget(null);
        }
    }

    @Override
    @NotNull
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SLIME_HURT;
    }

    @Override
    @NotNull
    public SoundEvent getDeathSound() {
        return SoundEvents.SLIME_DEATH;
    }

    @Override
    @NotNull
    public SoundSource getSoundSource() {
        return SoundSource.HOSTILE;
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 8;
    }

    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader world) {
        // Every position scores zero, so no block is preferred wherever this value is compared.
        return 0.0f;
    }

    @Override
    @NotNull
    protected ResourceKey<LootTable> getDefaultLootTable() {
        // All subclasses share this one loot table unless they override it.
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("genshincraft", "entities/element_slime"));
    }

    @Override
    public void push(Entity target) {
        super.push(target);
        LivingEntity attackTarget = getTarget();
        // Contact damages only the current attack target, and only where the AI runs.
        if (target == attackTarget && isEffectiveAi()) {
            CooldownManager cooldown = attackTarget.getCooldown();
            // The slime must be alive, the target's cooldown must allow a hit from this slime, and
            // the target must be both in melee range and in line of sight.
            if (isAlive() && cooldown.canHurt(this) && isWithinMeleeAttackRange(attackTarget) && hasLineOfSight(attackTarget)) {
                DamageSource damageSource = getDamageSource();
                if (attackTarget.hurt(damageSource, (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) {
                    playSound(SoundEvents.SLIME_ATTACK, 1.0f, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0f);
                    if (this.level() instanceof ServerLevel serverWorld) {
                        EnchantmentHelper.doPostAttackEffects(serverWorld, attackTarget, damageSource);
                    }
                    // The cooldown is set only after a hit lands, so a blocked or cancelled hit
                    // leaves the next push free to try again.
                    cooldown.set(this, 10);
                }
            }
        }
    }

    protected int getJumpDelay() {
        // Returns a delay from 10 to 29 ticks.
        return this.random.nextInt(20) + 10;
    }

    protected SoundEvent getJumpSound() {
        return SoundEvents.SLIME_JUMP;
    }

    protected float getSoundPitch() {
        // The base pitch falls between 0.8 and 1.2, and scaling by 1.4 gives a range of 1.12 to
        // 1.68.
        return ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 1.4F;
    }

    /**
     * Used for every contact hit in push, so each subclass picks its damage type here.
     */
    protected abstract DamageSource getDamageSource();

    public static AttributeSupplier.Builder createAttributes() {
        // With a safe fall distance of 10, falls of up to that many blocks do no damage.
        return createMonsterAttributes().add(Attributes.SAFE_FALL_DISTANCE, 10);
    }

    private static class ESMoveControl extends MoveControl {
        /**
         * The target heading in degrees. The tick method turns the mob toward it.
         */
        private float yRot;
        /**
         * Ticks left before the next jump while the slime is on the ground.
         */
        private int jumpDelay;
        private final ElementSlime slime;
        private boolean isAggressive;

        public ESMoveControl(ElementSlime slime) {
            super(slime);
            this.slime = slime;
            this.yRot = 180.0f * slime.getYRot() / 3.1415927f;
        }

        public void setDirection(float yRot, boolean isAggressive) {
            this.yRot = yRot;
            this.isAggressive = isAggressive;
        }

        public void setWantedMovement(double speed) {
            this.speedModifier = speed;
            // Movement must be requested again every tick, because tick drops the request
            // once it has been used.
            this.operation = Operation.MOVE_TO;
        }

        @Override
        public void tick() {
            // The body turns at most 90 degrees per tick toward the heading, and the head and body
            // follow it at once.
            this.mob.setYRot(this.rotlerp(this.mob.getYRot(), this.yRot, 90.0f));
            this.mob.yHeadRot = this.mob.getYRot();
            this.mob.yBodyRot = this.mob.getYRot();
            // With no movement requested, forward input is cleared so the slime stops.
            if (this.operation != Operation.MOVE_TO) {
                this.mob.setZza(0.0f);
                return;
            }
            this.operation = Operation.WAIT;
            if (this.mob.onGround()) {
                this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
                // The check uses the value before it is decremented. A fresh control starts at 0,
                // so it jumps on the first tick it is on the ground with movement requested.
                if (this.jumpDelay-- <= 0) {
                    this.jumpDelay = this.slime.getJumpDelay();
                    // Aggressive slimes jump three times as often
                    if (this.isAggressive) {
                        // This is integer division: a delay of 25 becomes 8, and the range of 10
                        // to 29 becomes 3 to 9.
                        this.jumpDelay /= 3;
                    }
                    this.slime.getJumpControl().jump();
                    this.slime.playSound(this.slime.getJumpSound(), this.slime.getSoundVolume(), this.slime.getSoundPitch());
                } else {
                    // Between jumps on the ground the slime stands still, so it moves only in
                    // hops.
                    this.slime.xxa = 0.0f;
                    this.slime.zza = 0.0f;
                    this.mob.setSpeed(0.0f);
                }
            } else {
                // In the air the speed is kept, so each jump carries the slime forward.
                this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            }
        }
    }

    private static class AttackGoal extends Goal {
        private final ElementSlime slime;
        /**
         * Starts at reducedTickDelay(300) and drops by one each time canContinueToUse is called.
         * At zero the goal stops, and canUse can start it again with a fresh timer.
         */
        private int growTiredTimer;

        public AttackGoal(ElementSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.slime.getTarget();
            if (target == null) {
                return false;
            }
            if (!this.slime.canAttack(target)) {
                return false;
            }
            return this.slime.getMoveControl() instanceof ESMoveControl;
        }

        @Override
        public void start() {
            this.growTiredTimer = reducedTickDelay(300);
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.slime.getTarget();
            if (target == null) {
                return false;
            }
            if (!this.slime.canAttack(target)) {
                return false;
            }
            return --this.growTiredTimer > 0;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            LivingEntity target = this.slime.getTarget();
            if (target != null) {
                this.slime.lookAt(target, 10.0f, 10.0f);
            }
            if (this.slime.getMoveControl() instanceof ESMoveControl control) {
                // Passing isEffectiveAi() as the aggressive flag shortens the jump delay while
                // chasing. The heading is the yaw that lookAt just turned toward the target.
                control.setDirection(this.slime.getYRot(), this.slime.isEffectiveAi());
            }
        }
    }

    private static class FloatGoal extends Goal {
        private final ElementSlime slime;

        public FloatGoal(ElementSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
            // Lets path navigation treat water as floatable for this mob.
            slime.getNavigation().setCanFloat(true);
        }

        @Override
        public boolean canUse() {
            return (this.slime.isInWater() || this.slime.isInLava()) && this.slime.getMoveControl() instanceof ESMoveControl;
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            // Jumping on about 80% of ticks keeps the slime bobbing up through the liquid.
            if (this.slime.getRandom().nextFloat() < 0.8f) {
                this.slime.getJumpControl().jump();
            }
            if (this.slime.getMoveControl() instanceof ESMoveControl control) {
                // The request is repeated each tick because the move control clears it once used.
                control.setWantedMovement(1.2);
            }
        }
    }

    private static class KeepOnJumpingGoal extends Goal {
        private final ElementSlime slime;

        public KeepOnJumpingGoal(ElementSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Runs whenever the slime is not riding anything. Higher-priority goals that claim
            // MOVE or JUMP take precedence over it.
            return !this.slime.isPassenger();
        }

        @Override
        public void tick() {
            if (this.slime.getMoveControl() instanceof ESMoveControl control) {
                // Keeps a 1.0 speed request alive so the move control goes on hopping along
                // whatever heading the other goals set.
                control.setWantedMovement(1.0);
            }
        }
    }

    private static class RandomDirectionGoal extends Goal {
        private final ElementSlime slime;
        private float chosenDegrees;
        /**
         * Counts down to the next heading change. It starts at 0, so the first tick picks a
         * heading.
         */
        private int nextRandomizeTime;

        public RandomDirectionGoal(ElementSlime slime) {
            this.slime = slime;
            this.setFlags(EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Wanders only with no target, and only when on the ground, in water or lava, or
            // levitating.
            return this.slime.getTarget() == null && (this.slime.onGround() || this.slime.isInWater() || this.slime.isInLava() || this.slime.hasEffect(MobEffects.LEVITATION)) && this.slime.getMoveControl() instanceof ESMoveControl;
        }

        @Override
        public void tick() {
            if (--this.nextRandomizeTime <= 0) {
                // A new heading from 0 to 359 degrees is picked every 40 to 99 ticks, before the
                // adjustedTickDelay scaling. It is passed as non-aggressive, so the normal jump
                // delay applies.
                this.nextRandomizeTime = this.adjustedTickDelay(40 + this.slime.getRandom().nextInt(60));
                this.chosenDegrees = this.slime.getRandom().nextInt(360);
            }
            if (this.slime.getMoveControl() instanceof ESMoveControl control) {
                control.setDirection(this.chosenDegrees, false);
            }
        }
    }
}
