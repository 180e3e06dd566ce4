// Stand-in for Minecraft's Projectile: only the members this project calls. It leaves its owner
// before it can hit it, is shot with the game's spread, and hands each hit to onHit.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base for projectiles. It remembers an owner and keeps that owner from being hit until the
 * projectile has cleared it. It turns a direction plus random spread into motion and facing, and
 * it routes each hit result to onHitEntity or onHitBlock. tick sets leftOwner before calling
 * Entity's tick, and ThrowableProjectile and AbstractHurtingProjectile call super.tick() before
 * their own hit test, so canHitEntity already sees that tick's answer. The owner's entity id
 * travels in the spawn packet's data field and is looked up again on the client.
 */
public abstract class Projectile extends Entity {
    /**
     * Set by setOwner and, on the client, by recreateFromPacket; ownedBy compares against it by
     * identity.
     */
    private Entity cachedOwner;
    /**
     * Starts false; once true it stays true and checkLeftOwner is not run again.
     */
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    public void setOwner(Entity owner) {
        this.cachedOwner = owner;
    }

    public Entity getOwner() {
        return this.cachedOwner;
    }

    public boolean ownedBy(Entity entity) {
        // Null never counts as the owner, even while no owner is set.
        return entity != null && entity == this.cachedOwner;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    /** The client learns the owner from the spawn packet's data, as the game sends it. */
    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        Entity owner = this.getOwner();
        // The data field carries the owner's id, or 0 when there is no owner.
        return new ClientboundAddEntityPacket(this, serverEntity, owner == null ? 0 : owner.getId());
    }

    @Override
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        super.recreateFromPacket(packet);
        // Uses the id written by getAddEntityPacket; if the client knows no such entity, the owner
        // stays unset.
        Entity owner = this.level().getEntity(packet.getData());
        if (owner != null) {
            this.setOwner(owner);
        }
    }

    @Override
    public void tick() {
        if (!this.leftOwner) {
            this.leftOwner = this.checkLeftOwner();
        }
        super.tick();
    }

    /** Out of the owner once nothing pickable near the path is the owner. */
    private boolean checkLeftOwner() {
        Entity owner = this.getOwner();
        if (owner != null) {
            // Searches the box swept by this tick's motion, grown by 1 on every side, among
            // pickable entities that are not spectators.
            for (Entity entity : this.level().getEntities(this, this.getBoundingBox().expandTowards(this.getDeltaMovement()).inflate(1.0), entity -> !entity.isSpectator() && entity.isPickable())) {
                if (entity == owner) {
                    return false;
                }
            }
        }
        // With no owner, the projectile counts as clear from the first tick.
        return true;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Normalizes the direction, adds a random offset per axis from triangle(0, 0.0172275 ×
        // inaccuracy), then scales by velocity. With inaccuracy 0 and velocity 1.5, (0, 0, 2)
        // becomes (0, 0, 1.5).
        Vec3 movement = new Vec3(x, y, z).normalize().add(this.random.triangle(0.0, 0.0172275 * (double) inaccuracy), this.random.triangle(0.0, 0.0172275 * (double) inaccuracy), this.random.triangle(0.0, 0.0172275 * (double) inaccuracy)).scale((double) velocity);
        this.setDeltaMovement(movement);
        double horizontal = movement.horizontalDistance();
        // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal length), in degrees;
        // motion (1, 0, 1) gives yaw 45 and pitch 0.
        this.setYRot((float) (Mth.atan2(movement.x, movement.z) * 180.0F / (float) Math.PI));
        this.setXRot((float) (Mth.atan2(movement.y, horizontal) * 180.0F / (float) Math.PI));
        // The old rotations are set equal to the new ones, so interpolation starts without a turn.
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    public void shootFromRotation(Entity shooter, float x, float y, float z, float velocity, float inaccuracy) {
        // x acts as pitch and y as yaw, in degrees, and z is added to pitch for the vertical part.
        // Yaw 0 gives (0, 0, 1), yaw 90 gives (-1, 0, 0), and pitch -90 gives y = 1.
        float f = -Mth.sin(y * (float) (Math.PI / 180.0)) * Mth.cos(x * (float) (Math.PI / 180.0));
        float f1 = -Mth.sin((x + z) * (float) (Math.PI / 180.0));
        float f2 = Mth.cos(y * (float) (Math.PI / 180.0)) * Mth.cos(x * (float) (Math.PI / 180.0));
        this.shoot((double) f, (double) f1, (double) f2, velocity, inaccuracy);
    }

    protected boolean canHitEntity(Entity target) {
        if (!target.isAlive() || !target.isPickable() || target.isSpectator()) {
            return false;
        }
        // The owner is refused until leftOwner is set.
        return this.leftOwner || target != this.getOwner();
    }

    protected ProjectileDeflection hitTargetOrDeflectSelf(HitResult hitResult) {
        // At this level every hit goes straight to onHit, and NONE is returned.
        this.onHit(hitResult);
        return ProjectileDeflection.NONE;
    }

    public void onHit(HitResult result) {
        // A MISS reaches neither hook.
        if (result.getType() == HitResult.Type.ENTITY) {
            this.onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            this.onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
