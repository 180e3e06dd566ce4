// Stand-in for Minecraft's ThrowableProjectile: a thrown thing that flies (drag 0.99, gravity 0.03)
// and hands what it meets to its hit methods.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown projectile. Each tick it first lets Projectile check whether it has left its owner,
 * then tests this tick's path for hits and passes any hit on. After that it moves by its current
 * motion, and only then is the motion for the next tick reduced by drag and gravity. The shooter
 * constructor places it at the shooter and makes the shooter the owner.
 */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> entityType, Level level) {
        super(entityType, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> entityType, double x, double y, double z, Level level) {
        this(entityType, level);
        this.setPos(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> entityType, LivingEntity shooter, Level level) {
        // Starts 0.1 below the shooter's eyes, at the shooter's x and z.
        this(entityType, shooter.getX(), shooter.getEyeY() - 0.1F, shooter.getZ(), level);
        this.setOwner(shooter);
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            this.hitTargetOrDeflectSelf(hit);
        }
        // Read after the hit hooks have run, so any change they make to the motion is used for
        // this tick's step, before drag and gravity.
        Vec3 movement = this.getDeltaMovement();
        double x = this.getX() + movement.x;
        double y = this.getY() + movement.y;
        double z = this.getZ() + movement.z;
        // With gravity 0.03, a y motion of 1.0 becomes 0.99 - 0.03 = 0.96 for the next tick.
        this.setDeltaMovement(movement.scale(0.99F));
        this.applyGravity();
        this.setPos(x, y, z);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }
}
