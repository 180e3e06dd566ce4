/*
 * A Dendro core entity that sits under item-like physics and reacts to elemental hits. If
 * untouched for more than 120 synced live ticks, it blooms, damaging entities within 4.5 blocks.
 * Pyro or fire damage makes it burgeon, a 6-block blast that also sets off any cores in range.
 * Electro damage turns it into a hyperbloom projectile that homes on a random living entity within
 * 16 blocks for up to 200 ticks. The server runs all reactions and damage and sends entity events
 * 1–4, which the client turns into particles and sounds. The synced live-tick counter lets both
 * sides follow the same homing curve.
 */
package net.galtevik.genshincraft.entity;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.FireworkParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class DendroCore extends Entity implements EntityEventHandler, ElementDamageAble {

    private static final EntityType<DendroCore> TYPE = EntityType.Builder.<DendroCore>of(DendroCore::new, MobCategory.MISC)
            .sized(0.5f, 0.5f).build("dendro_core");
    /**
     * Synced counter. Only the server increments it, and it is reset to 0 whenever hyperbloom
     * starts; clients read it to steer.
     */
    private static final EntityDataAccessor<Integer> LiveTickID = SynchedEntityData.defineId(DendroCore.class, EntityDataSerializers.INT);
    /**
     * Ticks a plain core lives before blooming.
     */
    private static final int LiveTick = 6 * 20;
    /**
     * Ticks a hyperbloom core may fly before it dissipates.
     */
    private static final int TrackTick = 10 * 20;
    /**
     * Random per-core phase for getSpin so that cores do not spin in step.
     */
    public final float bobOffs = random.nextFloat() * (float) Math.PI * 2.0F;
    /**
     * Counted locally on each side, not synced; it only feeds rendering.
     */
    private int age;
    private Entity owner;
    private Entity target;
    /**
     * Once true, hurt ignores every further hit, so a flying core cannot react twice.
     */
    private boolean hyperbloom;
    /**
     * Copied from the owner by setOwner and used for bloom and hyperbloom damage; burgeon instead
     * reads the owner directly.
     */
    private float mastery;
    private int intensity;

    public DendroCore(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public DendroCore(Level level) {
        this(TYPE, level);
    }

    /**
     * A core built with a target goes straight into hyperbloom when attach calls onAddToLevel.
     */
    public DendroCore(Level level, Entity target, Entity owner) {
        this(TYPE, level);
        this.target = target;
        setOwner(owner);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(LiveTickID, 0);
    }

    private void setLiveTick(int i) {
        entityData.set(LiveTickID, i);
    }

    private int getLiveTick() {
        return entityData.get(LiveTickID);
    }

    private void incLiveTick() {
        setLiveTick(getLiveTick() + 1);
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            // Returns null if the owner is not loaded, leaving the core ownerless.
            owner = ((ServerLevel) level()).getEntity(tag.getUUID("Owner"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (owner != null) {
            tag.putUUID("Owner", owner.getUUID());
        }
        // Hyperbloom state is not saved either, so a reloaded core is a plain core and must fall
        // normally.
        tag.remove("NoGravity"); //不保存NoGravity
    }

    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        // Returning false reports the hit as not taken, so a removed or flying core neither reacts
        // nor is hurt.
        if (isRemoved() || hyperbloom) return false;
        // Fire, lava and other fire-tagged damage is wrapped as Pyro so it can trigger burgeon
        // below.
        if (source.is(DamageTypeTags.IS_FIRE)) source = new ElementDamageSource(source, new Pyro());
        if (source instanceof ElementDamageSource eds && eds.apply) {
            if (eds.element instanceof Pyro) {
                if (!level().isClientSide) {
                    // Assigned directly, not through setOwner, so mastery and intensity keep their
                    // old values; burgeon computes damage from the owner itself.
                    owner = eds.getEntity();
                    if (owner instanceof LivingEntity living) {
                        living.getHandler().handle(ReactionHandler.Type.BURGEON, living, true);
                    }
                    burgeon();
                }
                // Both sides report the hit as taken, but only the server runs the reaction.
                return true;
            }
            if (eds.element instanceof Electro) {
                if (!level().isClientSide) {
                    // setOwner copies the attacker's mastery and intensity for the later
                    // hyperbloom damage.
                    setOwner(eds.getEntity());
                    if (owner instanceof LivingEntity living) {
                        living.getHandler().handle(ReactionHandler.Type.HYPERBLOOM, living, true);
                    }
                    // A 36-block cube is filtered down to living entities within 16 blocks,
                    // excluding the new owner and this core. If none match, target keeps its
                    // previous value, normally null, and the core rises straight up.
                    List<Entity> entities = level().getEntities(this, new AABB(position().subtract(18, 18, 18), position().add(18, 18, 18)),
                            t -> t instanceof LivingEntity && t != owner && testEntity(t, 16));
                    if (!entities.isEmpty()) target = entities.get(random.nextInt(0, entities.size()));
                    // An id of 0 tells clients that there is no target; level.getEntity then finds
                    // nothing.
                    EntityEventPacket.broadcast(this, 3, false, EntityEventPacket.args().Int(target == null ? 0 : target.getId()));
                    hyperbloom = true;
                    noPhysics = true;
                    setNoGravity(true);
                    // The reset starts both the 200-tick flight window and the homing curve from
                    // zero.
                    setLiveTick(0);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Collects entities within 6 blocks, deals burgeon damage and chains into other cores in
     * range.
     */
    private void burgeon() {
        if (isRemoved()) return;
        EntityEventPacket.broadcast(this, 2);
        List<Entity> entities = level().getEntities(this, new AABB(position().subtract(7, 7, 7), position().add(7, 7, 7)), t -> testEntity(t, 6));
        ElementDamageSource eds = ElementDamageSource.burgeon(damageSources(), this, owner);
        float damage = Helper.calcTransformative(Helper.getCoefficient(owner), 1, 3, 0, owner);
        // Discarding before the loop means a core reached again through a chain sees isRemoved and
        // returns, so cores that are in range of each other do not recurse endlessly.
        discard();
        for (Entity entity : entities) {
            if (entity instanceof DendroCore core) {
                // The chained core inherits this owner, so its damage uses the same owner's
                // coefficient.
                core.owner = owner;
                core.burgeon();
            } else {
                if (entity == owner) {
                    // The owner takes only 5% of the burgeon damage.
                    entity.hurt(eds, damage * 0.05f);
                } else {
                    entity.hurt(eds, damage);
                }
            }
        }
    }

    /**
     * With a target set, enters hyperbloom at once and tells clients which entity to chase.
     */
    public void onAddToLevel() {
        if (target != null) {
            EntityEventPacket.broadcast(this, 3, true, EntityEventPacket.args().Int(target.getId()));
            hyperbloom = true;
            noPhysics = true;
            setNoGravity(true);
            setLiveTick(0);
        }
    }

    @Override
    public boolean isPickable() {
        // Stays targetable while alive so that attacks can land on it and reach hurt.
        return !isRemoved();
    }

    private boolean testEntity(Entity entity, double distance) {
        // The callers' box queries are cubes; this distance check trims them to a sphere and skips
        // dropped items and experience orbs.
        return !(entity instanceof ItemEntity) && !(entity instanceof ExperienceOrb) && entity.distanceTo(this) <= distance;
    }

    public boolean isHyperbloom() {
        return hyperbloom;
    }

    @Override
    public void tick() {
        super.tick();
        age++;
        // Only the server advances the counter; clients get the value through sync.
        if (!level().isClientSide) incLiveTick();
        if (hyperbloom) {
            if (target == null) {
                setDeltaMovement(0, 0.5, 0);
            } else {
                Vec3 v = getVectorToTarget(target).normalize();
                int liveTick = getLiveTick();
                // For the first 10 ticks a full unit of up is added, so a level target (1,0,0)
                // gives (1,1,0) normalised, a 45° climb. From tick 10 to 19 the lift is (20 −
                // tick) × 0.1, for example 0.5 at tick 15. After that the core flies straight at
                // 0.8 blocks per tick.
                if (liveTick < 10) {
                    v = v.add(0, 1, 0).normalize();
                } else if (liveTick < 20) {
                    v = v.add(0, (20 - liveTick) * 0.1, 0).normalize();
                }
                setDeltaMovement(v.scale(0.8));
            }
            if (!level().isClientSide) {
                // Contact is checked only on the server. Event 4 is sent even if the target has
                // been removed, but damage is dealt only to a live target.
                if (target != null && target.getBoundingBox().intersects(getBoundingBox())) {
                    EntityEventPacket.broadcast(this, 4);
                    if (!target.isRemoved()) {
                        // Uses the intensity and mastery copied from the owner, not the owner's
                        // current values.
                        target.hurt(ElementDamageSource.hyperBloom(damageSources(), this, owner), Helper.calcTransformative(Helper.getCoefficient(intensity), 1, 3, 0, mastery));
                    }
                    discard();
                    return;
                }
                if (getLiveTick() > TrackTick) {//消失
                    EntityEventPacket.broadcast(this, 1);
                    discard();
                    return;
                }
            }
        } else {
            // Bloom fires once the live tick passes 120; a 10-block cube is trimmed to 4.5 blocks,
            // and the owner takes 5%.
            if (!level().isClientSide && getLiveTick() > LiveTick) {
                EntityEventPacket.broadcast(this, 1);
                List<Entity> entities = level().getEntities(this, new AABB(position().subtract(5, 5, 5), position().add(5, 5, 5)), t -> testEntity(t, 4.5));
                ElementDamageSource eds = ElementDamageSource.bloom(damageSources(), this, owner);
                float damage = Helper.calcTransformative(Helper.getCoefficient(intensity), 1, 2, 0, mastery);
                for (Entity entity : entities) {
                    if (entity == owner) {
                        entity.hurt(eds, damage * 0.05f);
                    } else {
                        entity.hurt(eds, damage);
                    }
                }
                discard();
                return;
            }
        }
        if (!hyperbloom) {

            // Once submerged past eye height minus 0.9, the core drifts with 0.99 horizontal drag
            // and gains 0.005 lift per tick while rising slower than 0.06.
            if (isInWater() && getFluidHeight(FluidTags.WATER) > getEyeHeight() - 0.9) {
                Vec3 motion = getDeltaMovement();
                setDeltaMovement(
                        motion.x * 0.99,
                        motion.y + (motion.y < 0.06 ? 0.005 : 0.0),
                        motion.z * 0.99
                );
            } else if (!isNoGravity()) {
                setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
            }
            if (!level().isClientSide) {
                // If the slightly shrunken box overlaps blocks, the core is flagged noPhysics and
                // pushed toward the nearest open space.
                noPhysics = !level().noCollision(this, getBoundingBox().deflate(0.2));
                if (noPhysics) {
                    moveTowardsClosestSpace(getX(), (getBoundingBox().minY + getBoundingBox().maxY) / 2, getZ());
                }
            }
            // A core resting on the ground with almost no horizontal speed moves only every fourth
            // tick; adding the id spreads those ticks across cores.
            if (!onGround() || getDeltaMovement().horizontalDistanceSqr() > 1.0E-5 || (tickCount + getId()) % 4 == 0) {
                move(MoverType.SELF, getDeltaMovement());
                float f = 0.98F;
                // Ground friction is the block's friction × 0.98. For example, a block friction of
                // 0.6 gives 0.588.
                if (onGround()) f = level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.98F;
                setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
                if (onGround()) {
                    Vec3 motion = getDeltaMovement();
                    if (motion.y < 0.0) {
                        // Landing flips half of any downward speed into a small bounce.
                        setDeltaMovement(motion.multiply(1.0, -0.5, 1.0));
                    }
                }
            }
        } else {
            // In hyperbloom, noPhysics is set, so the core moves straight through blocks.
            move(MoverType.SELF, getDeltaMovement());
        }
    }

    private Vec3 getVectorToTarget(Entity entity) {
        // Aims at the target's eye height rather than its feet.
        return new Vec3(entity.getX() - getX(), entity.getY() + entity.getEyeHeight() - getY(), entity.getZ() - getZ());
    }

    public static EntityType<DendroCore> getEntityType() {
        return TYPE;
    }

    public float getSpin(float partialTicks) {
        // One radian per 20 ticks plus this core's phase. For example, age 40 with no partial tick
        // gives 2 + bobOffs.
        return (age + partialTicks) / 20.0F + bobOffs;
    }

    public int getAge() {
        return age;
    }

    public void setOwner(Entity entity) {
        owner = entity;
        // A non-living owner leaves mastery and intensity at their previous values, 0 for a new
        // core.
        if (entity instanceof LivingEntity living) {
            mastery = (float) living.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY);
            intensity = (int) living.getAttributeValue(GenshinAttributes.REACTION_INTENSITY);
        }
    }

    public void attach() {
        level().addFreshEntity(this);
        // Runs after the core is in the level because it broadcasts an event about this entity.
        onAddToLevel();
    }

    @Override
    public @NotNull BlockPos getBlockPosBelowThatAffectsMyMovement() {
        // Reads the block just under the core's feet for ground friction.
        return getOnPos(0.999999F);
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        switch (id) {
            case 1 -> { //消散
                new FireworkParticles.Starter((ClientLevel) level(), getX(), getY(), getZ(), 0, 0, 0,
                        Minecraft.getInstance().particleEngine, List.of(FireworkExplosion.DEFAULT))
                        .createParticleBall(0.5, 3, IntList.of(new Dendro().getColor()), IntList.of(), true, false);
                level().playLocalSound(getX(), getY(), getZ(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.MASTER, 1, 1, false);
            }
            case 2 -> { //烈绽放
                FireworkParticles.Starter particles = new FireworkParticles.Starter((ClientLevel) level(), getX(), getY(), getZ(), 0, 0, 0,
                        Minecraft.getInstance().particleEngine, List.of(FireworkExplosion.DEFAULT));
                ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(this, 8));
                particles.createParticleBall(0.5, 4, IntList.of(new Dendro().getColor()), IntList.of(), true, false);
                particles.createParticleBall(0.6, 3, IntList.of(new Pyro().getColor()), IntList.of(), true, false);
                level().playLocalSound(getX(), getY(), getZ(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.MASTER, 1, 1, false);
            }
            case 3 -> { //超绽放状态
                hyperbloom = true;
                noPhysics = true;
                // The id comes from event 3; 0 or an unknown id leaves the target null.
                target = level().getEntity((int) args.value(0));
                ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(this, 9));
            }
            case 4 -> { //爆炸
                // With no known target, the burst is drawn at the core itself.
                if (target == null) target = this;
                FireworkParticles.Starter particles = new FireworkParticles.Starter((ClientLevel) level(), target.getX(), target.getY() + target.getBbHeight() / 2f, target.getZ(), 0, 0, 0,
                        Minecraft.getInstance().particleEngine, List.of(FireworkExplosion.DEFAULT));
                particles.createParticleBall(0.1, 1, IntList.of(new Dendro().getColor()), IntList.of(), false, false);
                particles.createParticleBall(0.1, 1, IntList.of(new Electro().getColor()), IntList.of(), false, false);
                level().playLocalSound(target.getX(), target.getY(), target.getZ(), SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.MASTER, 1, 1, false);

            }
        }
    }
}
