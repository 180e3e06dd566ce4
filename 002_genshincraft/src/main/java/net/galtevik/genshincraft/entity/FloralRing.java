/*
 * Boomerang-style projectile that travels forward from a player and then returns to them, hurting
 * entities it passes. The player constructor aims it along the owner's horizontal facing and adds
 * it to the level. tick switches it from outbound to return when it would hit a block or after 60
 * ticks, then steers it back. It is discarded on contact with the owner or after 200 ticks. The
 * server hurts nearby entities every tick, the client only plays a sound, and movement runs on
 * both sides.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FloralRing extends Entity implements BypassEntity {
    private static final EntityType<FloralRing> TYPE = EntityType.Builder.<FloralRing>of(FloralRing::new, MobCategory.MISC).noSummon().sized(1, 1).clientTrackingRange(4).updateInterval(3).build("floral_ring");
    private final ElementalSkill skill = GenshinItems.floral_brush.get();
    private Player owner;
    /**
     * False while flying out. Once true it never resets, and the ring homes in on the owner.
     */
    private boolean comeback;

    public FloralRing(EntityType<?> entityType, Level level) {
        super((EntityType<? extends Entity>) entityType, level);
        // noPhysics lets move pass through blocks, so walls are detected by the clip in tick
        // instead.
        noPhysics = true;
    }

    public FloralRing(ServerPlayer owner) {
        this(TYPE, owner.level());
        this.owner = owner;
        setYRot(this.owner.getYRot());
        setPos(owner.position().add(0, 1.2, 0));
        // Moves along the flattened look direction at 0.3 per tick, so it goes at most about 18
        // blocks outbound in 60 ticks.
        setDeltaMovement(owner.getForward().multiply(1, 0, 1).normalize().scale(0.3));
        level().addFreshEntity(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            // Nothing is saved, so a reloaded ring has no owner and is discarded.
            if (owner == null || tickCount > 200) {
                discard();
                return;
            }
            if (!comeback) {
                // Checks the segment to next tick's position against block colliders, ignoring
                // fluids.
                BlockHitResult blockHitResult = level().clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
                if (tickCount > 60 || blockHitResult.getType() != HitResult.Type.MISS) {
                    comeback = true;
                }
            } else {
                // Return speed is 0.5, aimed at 1.2 above the owner's feet, the same height it was
                // launched from.
                setDeltaMovement(getVectorToTarget(owner).normalize().scale(0.5));
                if (getBoundingBox().intersects(owner.getBoundingBox().inflate(0.5))) {
                    discard();
                    return;
                }
            }
            // Targets lie within 1 block of the ring's box, excluding the owner and any
            // BypassEntity, and are checked every tick in both phases.
            List<Entity> list = serverLevel.getEntities(owner, getBoundingBox().inflate(1, 1, 1), item -> !(item instanceof BypassEntity));
            for (Entity entity : list) {
                if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                // Deals 1.512 times the owner's attack against this target. The sound and particle
                // follow only when hurt returned true.
                if (entity.hurt(new SkillDamageSource(owner, skill).setCooldown(true), owner.getAttackDamage(entity) * 1.512f)) {
                    serverLevel.playSound(null, getX(), getY(), getZ(), SoundEvents.GRASS_BREAK, SoundSource.AMBIENT, 1, 1);
                    if (entity instanceof LivingEntity) {
                        // An amount of 1 spawns one Dendro orb worth 3 per successful hit on a
                        // living entity.
                        ElementalParticle.summon((ServerPlayer) owner, Element.Type.Dendro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1);
                    }
                }
            }
        } else if (tickCount % 2 == 0) {
            level().playLocalSound(this, SoundEvents.GRASS_HIT, SoundSource.AMBIENT, 1, 1);
        }
        move(MoverType.SELF, getDeltaMovement());
    }

    private Vec3 getVectorToTarget(Entity entity) {
        return new Vec3(entity.getX() - getX(), entity.getY() + 1.2 - getY(), entity.getZ() - getZ());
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

    public static EntityType<FloralRing> getEntityType() {
        return TYPE;
    }
}
