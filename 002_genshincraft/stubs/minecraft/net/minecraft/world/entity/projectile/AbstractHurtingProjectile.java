// Stand-in for Minecraft's AbstractHurtingProjectile: only the members this project calls. It flies
// straight (no gravity), speeding up by its acceleration, and hands what it meets to its hit methods.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double accelerationPower = 0.1;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> entityType, Level level) {
        super(entityType, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> entityType, double x, double y, double z, Level level) {
        this(entityType, level);
        this.setPos(x, y, z);
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> entityType, double x, double y, double z, Vec3 movement, Level level) {
        this(entityType, x, y, z, level);
        this.assignDirectionalMovement(movement, this.accelerationPower);
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> entityType, LivingEntity owner, Vec3 movement, Level level) {
        // Starts at the owner's feet (getY), not at eye height.
        this(entityType, owner.getX(), owner.getY(), owner.getZ(), movement, level);
        this.setOwner(owner);
    }

    private void assignDirectionalMovement(Vec3 movement, double accelerationPower) {
        // Only the direction of the given vector counts; its length is replaced by the
        // acceleration.
        this.setDeltaMovement(movement.normalize().scale(accelerationPower));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /** Each tick: what it meets on the way is hit, then it moves, and its motion grows by its own direction times the acceleration (drag 0.95). */
    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            this.hitTargetOrDeflectSelf(hit);
        }
        // A hit may have removed it, and then it must not move or speed up.
        if (!this.isRemoved()) {
            Vec3 movement = this.getDeltaMovement();
            Vec3 position = this.position();
            // The push is added before drag, so speed settles where v = (v + 0.1) × 0.95: from 0.1
            // it goes 0.19, then 0.2755, and so on towards 1.9.
            this.setDeltaMovement(movement.add(movement.normalize().scale(this.accelerationPower)).scale(0.95F));
            // It moves by the motion from before this tick's push; the new motion counts from the
            // next tick.
            this.setPos(position.x + movement.x, position.y + movement.y, position.z + movement.z);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }
}
