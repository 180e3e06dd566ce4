// Stand-in for Minecraft's PrimedTnt: only the members this project calls. It falls (gravity 0.04,
// drag 0.98) and explodes (power 4) when its fuse runs out.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    protected static final ExplosionDamageCalculator USED_PORTAL_DAMAGE_CALCULATOR = new ExplosionDamageCalculator();
    protected boolean usedPortal;
    private LivingEntity owner;
    /**
     * Ticks left before the explosion; 80 unless setFuse changes it.
     */
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> entityType, Level level) {
        super(entityType, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        this.setPos(x, y, z);
        double angle = level.random.nextDouble() * (Math.PI * 2.0);
        // The random angle gives a horizontal push of 0.02 in that direction, plus 0.2 upward.
        this.setDeltaMovement(-Math.sin(angle) * 0.02, 0.2F, -Math.cos(angle) * 0.02);
        this.owner = owner;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        this.applyGravity();
        this.move(MoverType.SELF, this.getDeltaMovement());
        // Drag of 0.98 on every axis after the move. On the ground the horizontal speed is then
        // scaled by 0.7 and y is reversed and halved, so a landing at -0.3 becomes -0.294 and then
        // a 0.147 bounce.
        this.setDeltaMovement(this.getDeltaMovement().scale(0.98));
        if (this.onGround()) {
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.7, -0.5, 0.7));
        }
        // The fuse counts down by one each tick, so the default of 80 explodes on the 80th tick,
        // and a fuse set to 1 or less explodes on the next tick.
        int fuse = this.fuse - 1;
        this.setFuse(fuse);
        if (fuse <= 0) {
            // The entity is removed on both sides, but only the server makes the explosion.
            this.discard();
            if (!this.level().isClientSide) {
                this.explode();
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }

    protected void explode() {
        // The blast is centred at 1/16 of the entity's height with power 4, using the portal
        // calculator only when usedPortal is set and null otherwise.
        this.level().explode(this, Explosion.getDefaultDamageSource(this.level(), this), this.usedPortal ? USED_PORTAL_DAMAGE_CALCULATOR : null, this.getX(), this.getY(0.0625), this.getZ(), 4.0F, false, Level.ExplosionInteraction.TNT);
    }

    public void setFuse(int life) {
        this.fuse = life;
    }

    public LivingEntity getOwner() {
        // Only the constructor that takes an owner sets it; the other constructor leaves it null.
        return this.owner;
    }
}
