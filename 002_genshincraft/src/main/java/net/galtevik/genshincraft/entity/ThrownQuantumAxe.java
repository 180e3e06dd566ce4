/*
 * Implements a thrown axe that flies like an arrow and hurts what it hits with QUANTUM-typed
 * damage. When its item carries a return enchantment, it flies back to its owner like a loyalty
 * trident. The return strength is a synced byte read from the weapon item on the server. tick
 * steers the axe home once it has dealt damage or sat in the ground more than four ticks, or drops
 * and discards it when the owner can no longer take it back. dealtDamage is saved, so a reloaded
 * axe resumes returning.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.network.chat.MutableComponent;

import org.jetbrains.annotations.NotNull;

public class ThrownQuantumAxe extends AbstractArrow {
    private static final EntityType<ThrownQuantumAxe> TYPE = EntityType.Builder.<ThrownQuantumAxe>of(ThrownQuantumAxe::new, MobCategory.MISC).sized(0.5F, 0.5F).eyeHeight(0.13F).clientTrackingRange(4).updateInterval(20).noSummon().build("thrown_quantum_axe");
    /**
     * Return strength from 0 to 127. It lives in synced entity data, so clients see the server's
     * value.
     */
    private static final EntityDataAccessor<Byte> Loyalty = SynchedEntityData.defineId(ThrownQuantumAxe.class, EntityDataSerializers.BYTE);
    /**
     * Set on the first entity hit or after more than 4 ticks in the ground. Together with loyalty,
     * it starts the return.
     */
    private boolean dealtDamage;
    /**
     * Counts return ticks. The return sound plays only while this is 0, which is the first return
     * tick.
     */
    private int clientReturnTicks;

    public ThrownQuantumAxe(EntityType<? extends AbstractArrow> entityType, Level world) {
        super(entityType, world);
    }

    public ThrownQuantumAxe(Level world, LivingEntity thrower, ItemStack stack) {
        super(TYPE, thrower, world, stack, null);
        // Loyalty is read from the item only on the server. An instance built on a client keeps 0
        // until synced data arrives.
        this.entityData.set(Loyalty, this.getLoyaltyFromItem(stack));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(Loyalty, (byte) 0);
    }

    @Override
    public void tick() {
        // More than 4 ticks stuck in the ground counts the same as a hit, so an embedded axe also
        // returns.
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }

        Entity entity = this.getOwner();
        byte loyalty = this.entityData.get(Loyalty);
        // Steering needs loyalty above 0, an owner, and either a hit or an axe already returning
        // (no physics).
        if (loyalty > 0 && (this.dealtDamage || this.isNoPhysics()) && entity != null) {
            // If the owner is dead or a spectating player, the axe stops returning. It drops as an
            // item only on the server, and only when pickup is ALLOWED.
            if (!this.acceptReturn()) {
                if (!this.level().isClientSide && this.pickup == AbstractArrow.Pickup.ALLOWED) {
                    this.spawnAtLocation(this.getPickupItem(), 0.1F);
                }

                this.discard();
            } else {
                // No physics lets the axe pass through blocks on its way back.
                this.setNoPhysics(true);
                Vec3 vec3d = entity.getEyePosition().subtract(this.position());
                // Y moves straight by a share of the height gap. With loyalty 3 and eyes 10 blocks
                // above, it rises 10 * 0.015 * 3 = 0.45 per tick.
                this.setPosRaw(this.getX(), this.getY() + vec3d.y * 0.015 * (double) loyalty, this.getZ());
                if (this.level().isClientSide) {
                    // Keeps yOld equal to the new Y on the client.
                    this.yOld = this.getY();
                }

                double d = 0.05 * (double) loyalty;
                // Velocity keeps 95% of itself and adds a unit vector toward the eyes times 0.05 *
                // loyalty, which is 0.15 for loyalty 3.
                this.setDeltaMovement(this.getDeltaMovement().scale(0.95).add(vec3d.normalize().scale(d)));
                if (this.clientReturnTicks == 0) {
                    this.playSound(SoundEvents.TRIDENT_RETURN, 10.0F, 1.0F);
                }

                this.clientReturnTicks++;
            }
        }

        // The parent tick runs after steering, so it moves the axe with the velocity set above.
        super.tick();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity hit = result.getEntity();
        // Base damage is 32. A living owner adds its ATTACK_DAMAGE attribute value.
        float f = 32;

        Entity owner = this.getOwner();
        if (owner instanceof LivingEntity livingOwner) {
            // With an attack damage of 1, the total is 33 before enchantments.
            f = 32 + (float) livingOwner.getAttributeValue(Attributes.ATTACK_DAMAGE);
        }

        // An owner-less axe names itself as the causing entity.
        TypeDamageSource damageSource = new TypeDamageSource(this.damageSources().damageTypes.getHolderOrThrow(DamageTypes.QuantumAxe), this, owner == null ? this : owner, TypeDamageSource.Type.QUANTUM);

        if (this.level() instanceof ServerLevel serverWorld) {
            // Damage enchantments apply only on the server. A client keeps the unmodified value.
            f = EnchantmentHelper.modifyDamage(serverWorld, this.getWeaponItem(), hit, damageSource, f);
        }
        // Set before hurt, so even a hit that deals no damage starts the return.
        this.dealtDamage = true;

        if (hit.hurt(damageSource, f)) {
            if (this.level() instanceof ServerLevel serverWorld) {
                EnchantmentHelper.doPostAttackEffectsWithItemSource(serverWorld, hit, damageSource, this.getWeaponItem());
            }

            if (hit instanceof LivingEntity livingEntity) {
                this.doKnockback(livingEntity, damageSource);
                this.doPostHurtEffects(livingEntity);
            }
        }

        // Flips and shrinks the velocity, so the axe falls back from the target instead of passing
        // through it.
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        this.playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.0F);
    }

    @Override
    protected void hitBlockEnchantmentEffects(ServerLevel world, BlockHitResult hitResult, ItemStack stack) {
        Vec3 vec = hitResult.getBlockPos().clampLocationWithin(hitResult.getLocation());
        // Block-hit enchantment effects run at the hit point clamped inside the block. The
        // consumer passed in discards the axe when an effect calls it.
        EnchantmentHelper.onHitBlock(world, stack, this.getOwner() instanceof LivingEntity livingOwner ? livingOwner : null, this, null, vec, world.getBlockState(hitResult.getBlockPos()), item -> this.discard());
    }

    @Override
    @NotNull
    public Component getName() {
        // Casts the parent name to MutableComponent to tint it with a fixed RGB value.
        return ((MutableComponent) super.getName()).withColor(0x4F47BE);
    }

    @Override
    @NotNull
    public ItemStack getWeaponItem() {
        // Returns the stack the axe was thrown with, so enchantment lookups read that item.
        return this.getPickupItemStackOrigin();
    }

    @Override
    protected boolean tryPickup(Player player) {
        // Besides normal pickup, a returning axe (no physics) goes straight into its owner's
        // inventory when there is room.
        return super.tryPickup(player) || this.isNoPhysics() && this.ownedBy(player) && player.getInventory().add(this.getPickupItem());
    }

    @Override
    @NotNull
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(MiscItems.quantum_axe);
    }

    @Override
    protected void tickDespawn() {
        // Axes with pickup state ALLOWED skip the parent's aging, so they never despawn that
        // way.
        if (this.pickup != AbstractArrow.Pickup.ALLOWED) {
            super.tickDespawn();
        }
    }

    @Override
    @NotNull
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }

    @Override
    public void playerTouch(Player player) {
        // Non-owners cannot pick up an owned axe by touch. An owner-less axe can be picked up by
        // anyone.
        if (this.ownedBy(player) || this.getOwner() == null) {
            super.playerTouch(player);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        this.dealtDamage = nbt.getBoolean("DealtDamage");
        // Loyalty is not saved; it is recomputed from the stored item. It comes out as 0 if this
        // runs on a client.
        this.entityData.set(Loyalty, this.getLoyaltyFromItem(this.getPickupItemStackOrigin()));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putBoolean("DealtDamage", this.dealtDamage);
    }

    private byte getLoyaltyFromItem(ItemStack stack) {
        // Clamped to 0..127 to fit in a byte. Clients always get 0 here.
        return this.level() instanceof ServerLevel serverWorld ? (byte) Mth.clamp(EnchantmentHelper.getTridentReturnToOwnerAcceleration(serverWorld, stack, this), 0, 127) : 0;
    }

    private boolean acceptReturn() {
        Entity entity = this.getOwner();
        // A non-player owner only needs to be alive.
        return entity != null && entity.isAlive() && (!(entity instanceof ServerPlayer) || !entity.isSpectator());
    }

    @Override
    protected float getWaterInertia() {
        // Keeps 99% of its speed per tick in water, so it barely slows there.
        return 0.99F;
    }

    public static EntityType<ThrownQuantumAxe> getEntityType() {
        return TYPE;
    }

    @Override
    public boolean shouldRender(double x, double y, double z) {
        // Rendered at any distance from the camera, skipping the usual range check.
        return true;
    }
}
