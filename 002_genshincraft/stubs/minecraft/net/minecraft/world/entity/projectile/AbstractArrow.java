// Stand-in for Minecraft's AbstractArrow: only the members this project calls. It flies (drag 0.99,
// gravity 0.05), sticks in the block it meets, hurts the entity it meets, and is picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flight, sticking and pickup all run through tick. While flying, the arrow tests for hits along
 * its motion; in the ground, it counts toward despawning. Once its shake ends, a touching player
 * may collect it through playerTouch and tryPickup, following the Pickup value that setOwner
 * raises for players.
 */
public abstract class AbstractArrow extends Projectile {
    protected boolean inGround;
    protected int inGroundTime;
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;
    public int shakeTime;
    /**
     * Counts ticks spent in the ground on the server. At 1200, which is 60 seconds at 20 ticks per
     * second, the arrow is discarded.
     */
    private int life;
    private double baseDamage = 2.0;
    private boolean critArrow;
    /**
     * Both field initializers call methods a subclass can override. Such an override runs before
     * the subclass's own fields are set and must not rely on them.
     */
    private SoundEvent soundEvent = this.getDefaultHitGroundSoundEvent();
    private ItemStack pickupItemStack = this.getDefaultPickupItem();
    private ItemStack firedFromWeapon;

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, double x, double y, double z, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(entityType, level);
        // Both stacks are copied, so later changes the caller makes to its stacks do not reach the
        // arrow. A null weapon stays null.
        this.pickupItemStack = pickupItemStack.copy();
        this.firedFromWeapon = firedFromWeapon != null ? firedFromWeapon.copy() : null;
        this.setPos(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        // The arrow starts at the owner's x and z, 0.1 below eye height.
        this(entityType, owner.getX(), owner.getEyeY() - 0.1F, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        this.setOwner(owner);
    }

    /** A player's arrow can be picked up. */
    @Override
    public void setOwner(Entity owner) {
        super.setOwner(owner);
        // Only the DISALLOWED default is raised. An arrow already set to CREATIVE_ONLY keeps that
        // value.
        if (owner instanceof Player && this.pickup == AbstractArrow.Pickup.DISALLOWED) {
            this.pickup = AbstractArrow.Pickup.ALLOWED;
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        boolean noPhysics = this.isNoPhysics();
        BlockPos pos = this.blockPosition();
        BlockState state = this.level().getBlockState(pos);
        if (!state.isAir() && !noPhysics) {
            // Collision boxes are local to the block, so each is moved by pos before testing
            // whether the arrow's position lies inside it.
            for (AABB box : state.getCollisionShape(this.level(), pos).toAabbs()) {
                if (box.move(pos.getX(), pos.getY(), pos.getZ()).contains(this.position())) {
                    this.inGround = true;
                    break;
                }
            }
        }
        // The shake counts down both in flight and in the ground. playerTouch waits for it to
        // reach 0.
        if (this.shakeTime > 0) {
            this.shakeTime--;
        }
        // A stuck arrow skips all movement and hit tests, and only the server counts it toward
        // despawning.
        if (this.inGround && !noPhysics) {
            if (!this.level().isClientSide) {
                this.tickDespawn();
            }
            this.inGroundTime++;
            return;
        }
        this.inGroundTime = 0;
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        // The hit may discard the arrow, so removal is checked both before the hit and before
        // moving.
        if (!this.isRemoved() && hit.getType() != HitResult.Type.MISS && !noPhysics) {
            this.hitTargetOrDeflectSelf(hit);
        }
        if (!this.isRemoved()) {
            Vec3 movement = this.getDeltaMovement();
            // The position moves by this tick's motion before drag and gravity change it. At speed
            // 3.0 the arrow moves 3 blocks now and carries 2.97 into the next tick, less 0.05
            // downward from gravity.
            double x = this.getX() + movement.x;
            double y = this.getY() + movement.y;
            double z = this.getZ() + movement.z;
            this.setDeltaMovement(movement.scale(0.99F));
            if (!noPhysics) {
                this.applyGravity();
            }
            this.setPos(x, y, z);
        }
    }

    @Override
    protected double getDefaultGravity() {
        return 0.05;
    }

    protected void tickDespawn() {
        this.life++;
        if (this.life >= 1200) {
            this.discard();
        }
    }

    /** The damage grows with the speed: ceil(speed x base damage), plus a random bonus for a critical arrow. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity entity = result.getEntity();
        Entity owner = this.getOwner();
        // With no owner, the arrow itself is named as the cause.
        DamageSource damageSource = this.damageSources().arrow(this, owner != null ? owner : this);
        double damage = this.baseDamage;
        if (this.getWeaponItem() != null && this.level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, this.getWeaponItem(), entity, damageSource, (float) damage);
        }
        // Speed times damage, clamped to the int range, then rounded up: speed 3.0 and damage 2.0
        // give 6.
        int amount = Mth.ceil(Mth.clamp(this.getDeltaMovement().length() * damage, 0.0, 2.147483647E9));
        if (this.critArrow) {
            // A critical arrow adds a random 0 to amount/2 + 1. From 6 that is nextInt(5), so 6 to
            // 10. The long sum is capped at the int maximum.
            amount = (int) Math.min((long) this.random.nextInt(amount / 2 + 2) + amount, 2147483647L);
        }
        if (entity.hurt(damageSource, (float) amount)) {
            if (entity instanceof LivingEntity living) {
                if (!this.level().isClientSide) {
                    // The count of arrows stuck in the target only changes on the server.
                    living.setArrowCount(living.getArrowCount() + 1);
                }
                this.doKnockback(living, damageSource);
                this.doPostHurtEffects(living);
            }
            // Pitch is 1.2 divided by a value from 0.9 to 1.1, so roughly 1.09 to 1.33.
            this.playSound(this.soundEvent, 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
            this.discard();
        } else {
            // A refused hit sends the arrow back at a tenth of its speed: 3.0 becomes 0.3.
            this.setDeltaMovement(this.getDeltaMovement().scale(-0.1));
            // Only when the bounce leaves it almost still (squared speed under 1.0E-7) does the
            // server remove it. The pickup item drops only for ALLOWED arrows.
            if (!this.level().isClientSide && this.getDeltaMovement().lengthSqr() < 1.0E-7) {
                if (this.pickup == AbstractArrow.Pickup.ALLOWED) {
                    this.spawnAtLocation(this.getPickupItem(), 0.1F);
                }
                this.discard();
            }
        }
    }

    /** Sticks where it met the block, a little way back along its path. */
    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // The velocity becomes the gap from the current position to the hit point.
        Vec3 movement = result.getLocation().subtract(this.getX(), this.getY(), this.getZ());
        this.setDeltaMovement(movement);
        ItemStack weapon = this.getWeaponItem();
        if (this.level() instanceof ServerLevel serverLevel && weapon != null) {
            this.hitBlockEnchantmentEffects(serverLevel, result, weapon);
        }
        // The raw position steps back 0.05 blocks along that gap.
        Vec3 back = movement.normalize().scale(0.05F);
        this.setPosRaw(this.getX() - back.x, this.getY() - back.y, this.getZ() - back.z);
        this.playSound(this.getHitGroundSoundEvent(), 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
        this.inGround = true;
        // Seven ticks of shake must pass before playerTouch lets anyone collect the arrow.
        this.shakeTime = 7;
        this.critArrow = false;
        // The block hit above plays the sound held before this reset. From now on, block and
        // entity hits both use ARROW_HIT, and the arrow is no longer critical.
        this.soundEvent = SoundEvents.ARROW_HIT;
    }

    protected void doKnockback(LivingEntity entity, DamageSource damageSource) {
    }

    protected void hitBlockEnchantmentEffects(ServerLevel level, BlockHitResult hitResult, ItemStack stack) {
    }

    public ItemStack getWeaponItem() {
        return this.firedFromWeapon;
    }

    public void setCritArrow(boolean critArrow) {
        this.critArrow = critArrow;
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.ARROW_HIT;
    }

    protected final SoundEvent getHitGroundSoundEvent() {
        return this.soundEvent;
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    @Override
    public void playerTouch(Player entity) {
        // Collection is server-only and needs the arrow stuck or without physics, with its shake
        // finished. The arrow is discarded only when tryPickup succeeds.
        if (!this.level().isClientSide && (this.inGround || this.isNoPhysics()) && this.shakeTime <= 0 && this.tryPickup(entity)) {
            this.discard();
        }
    }

    protected boolean tryPickup(Player player) {
        return switch (this.pickup) {
            case DISALLOWED -> false;
            // ALLOWED succeeds only if the inventory takes the copy. CREATIVE_ONLY succeeds for
            // players with infinite materials without adding anything, so the arrow simply
            // disappears.
            case ALLOWED -> player.getInventory().add(this.getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
        };
    }

    protected ItemStack getPickupItem() {
        // Each call hands out a new copy, so the stored stack is never given away.
        // getPickupItemStackOrigin returns the stored stack itself.
        return this.pickupItemStack.copy();
    }

    protected abstract ItemStack getDefaultPickupItem();

    protected ItemStack getPickupItemStackOrigin() {
        return this.pickupItemStack;
    }

    protected void setPickupItemStack(ItemStack pickupItemStack) {
        // An empty stack falls back to the default pickup item.
        this.pickupItemStack = pickupItemStack.isEmpty() ? this.getDefaultPickupItem() : pickupItemStack;
    }

    protected float getWaterInertia() {
        return 0.6F;
    }

    public void setNoPhysics(boolean noPhysics) {
        // With no physics, tick does no sticking, hit tests or gravity. playerTouch may then
        // collect the arrow while it still moves.
        this.noPhysics = noPhysics;
    }

    public boolean isNoPhysics() {
        return this.noPhysics;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    public static enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;
    }
}
