/*
 * A decoy entity is placed in front of its owner and explodes after a set time or once enough
 * damage breaks it. The owner constructor sets its position, facing and health. Each server tick
 * it moves under gravity and friction, pushes overlapping entities and redirects nearby enemy mobs
 * onto itself. The explode method deals area damage scaled from the owner's attack, and spawns a
 * Pyro elemental particle if any living entity was hit. Accepted hits broadcast event 0, which
 * clients turn into a block-break effect and a sound in handleEntityEvent.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CustomExplosion;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

public class BaronBunny extends Entity implements BypassEntity, EntityEventHandler {
    /**
     * The hitbox is 0.75 wide and 1.4 tall, and the type cannot be summoned by command; clients
     * track it within 4 chunks and get position updates every 10 ticks.
     */
    @SuppressWarnings("unchecked")
    private static final EntityType<BaronBunny> TYPE = EntityType.Builder.<BaronBunny>of(BaronBunny::new, MobCategory.MISC)
            .sized(0.75f, 1.4f)
            .noSummon()
            .clientTrackingRange(4)
            .updateInterval(10)
            .build("baron_bunny");

    public final AnimationState animationState = new AnimationState();

    private Player owner;
    /**
     * Health is in the same units as the amounts passed to hurt; the type-only constructor leaves
     * it at zero.
     */
    private float health;
    /**
     * While this is above zero, hurt rejects hits; each tick lowers it by one.
     */
    private int invulnerableTime;

    public BaronBunny(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // The client starts the looping animation once, at construction.
        if (level.isClientSide) animationState.start(tickCount);
    }

    public BaronBunny(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        // The yaw is turned 180 degrees so the bunny faces back toward its owner.
        setYRot(this.owner.getYRot() - 180);
        // Pitch 0 keeps the offset horizontal: 3 blocks along the owner's facing, then 1.5 up.
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(3)).add(0.0, 1.5, 0.0));
        // An owner with 20 max health gives 20 × 0.4136 = 8.272 health.
        this.health = this.owner.getMaxHealth() * 0.4136f;
        level.playSound(null, getX(), getY(), getZ(), SoundEvents.RABBIT_HURT, SoundSource.AMBIENT, 1, 1);
    }

    @Override
    public void tick() {
        super.tick();
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0, -0.08, 0));
        // A bunny resting on the ground and barely sliding only runs physics every 4th tick, and
        // adding the id spreads those ticks across instances.
        if (!onGround() || getDeltaMovement().horizontalDistanceSqr() > 1.0E-5D || (tickCount + getId()) % 4 == 0) {
            move(MoverType.SELF, getDeltaMovement());
            float f = 0.91f;
            if (onGround()) {
                // With a block friction of 0.6, horizontal speed is multiplied by 0.546 per tick
                // on the ground; in the air it is multiplied by 0.91.
                f = level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.91f;
            }
            setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
            if (onGround()) {
                Vec3 vec3 = getDeltaMovement();
                // Downward speed on landing is reversed and halved, which gives a small damped
                // bounce.
                if (vec3.y < 0.0D) setDeltaMovement(vec3.multiply(1.0D, -0.5D, 1.0D));
            }
        }
        if (level() instanceof ServerLevel serverLevel) {
            // The negative vertical inflate leaves out entities that only touch the top or bottom
            // face.
            List<Entity> list = serverLevel.getEntities(this, getBoundingBox().inflate(0.2f, -0.01f, 0.2f), EntitySelector.pushableBy(this));
            for (Entity entity : list) push(entity);
            // This selects every Enemy mob within 8 blocks horizontally, at the box's own height.
            List<Mob> mobs = serverLevel.getEntities(EntityTypeTest.forClass(Mob.class), getBoundingBox().inflate(8, 0, 8), e -> e instanceof Enemy);
            for (Mob mob : mobs) mob.meleeAttachTo(this);
            // At 20 ticks per second this fuse is 8 seconds; explode discards the entity, so it
            // cannot fire twice.
            if (tickCount >= 160) explode(serverLevel);
        }
        invulnerableTime--;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // A hit within 10 ticks of the last accepted one is refused and takes off no health.
        if (invulnerableTime > 0) return false;
        invulnerableTime = 10;
        markHurt();
        health -= amount;
        if (level() instanceof ServerLevel serverLevel) {
            EntityEventPacket.broadcast(this, 0);
            // For example, 8.272 health takes two accepted hits of 5, at least 10 ticks apart,
            // before it explodes.
            if (health <= 0) explode(serverLevel);
        }
        return true;
    }

    private void explode(ServerLevel level) {
        if (owner != null) {
            // Owner damage of 10 becomes 10 × 1.232 = 12.32, in a radius of 4, with no fire and no
            // block damage.
            float damage = owner.getAttackDamage(this);
            CustomExplosion.explode(level, owner, new SkillDamageSource(owner, GenshinItems.explosive_puppet.get()), null, getX(), getY(), getZ(), 4.0f, false, Explosion.BlockInteraction.KEEP, damage * 1.232f, new CustomExplosion.Callback() {
                // A new counter is made for each explosion; only living entities are counted.
                private int count = 0;

                @Override
                public void onHit(Entity entity) {
                    if (entity instanceof LivingEntity) count++;
                }

                @Override
                public void finish() {
                    if (count == 0) return;
                    // The cast needs the owner to be a ServerPlayer, or it throws.
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Pyro, position().add(0, 1.0, 0), 6);
                }
            });
            level.playSound(null, getX(), getY(), getZ(), SoundEvents.RABBIT_DEATH, SoundSource.AMBIENT, 1, 1);
        }
        // A bunny with no owner is just removed, with no explosion or sound.
        discard();
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    /**
     * Owner, health and timer are not saved, so a reloaded bunny has no owner and zero health.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // The id and args are ignored, so every event plays the same effect and sound.
        level().addDestroyBlockEffect(blockPosition(), Blocks.REDSTONE_BLOCK.defaultBlockState());
        level().playLocalSound(getX(), getY(), getZ(), SoundType.METAL.getBreakSound(), SoundSource.PLAYERS, 1.0f, 1.0f, true);
    }

    public static EntityType<BaronBunny> getEntityType() {
        return TYPE;
    }
}
