// Stand-in for Minecraft's Entity: only the members this project calls.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base for all entities: holds position, motion, rotation, bounding box, fire and freeze counters
 * and a removal reason. Subclasses supply the synched data definitions and their extra save data.
 * Damage, fall damage and pushing do nothing here until a subclass overrides them.
 */
public abstract class Entity implements SyncedDataHolder, CommandSource {
    /**
     * Shared by every entity, so ids start at 1 and rise across all levels. A client copy replaces
     * its id with the server's in recreateFromPacket.
     */
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static double viewScale = 1.0;
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    /**
     * A fresh random UUID, kept until load finds one in the saved tag or setUUID sets it.
     */
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public int invulnerableTime;
    public float fallDistance;
    public boolean horizontalCollision;
    public boolean noPhysics;
    public boolean noCulling;
    public double xOld;
    public double yOld;
    public double zOld;
    public float walkDistO;
    public float walkDist;
    public float yRotO;
    public float xRotO;
    /**
     * setPos keeps position, blockPosition and bb in step; setPosRaw alone leaves bb where it was.
     */
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private boolean noGravity;
    private boolean silent;
    private boolean sprinting;
    public boolean verticalCollision;
    public boolean isInPowderSnow;
    private boolean wasTouchingWater;
    private boolean wasInLava;
    private int remainingFireTicks;
    private int ticksFrozen;
    private Entity vehicle;
    private Entity.RemovalReason removalReason;

    /**
     * Dimensions come first because the bounding box and every later setPos build from them.
     * defineSynchedData is called from here, before any subclass field initializer or constructor
     * body has run, so overrides can rely only on the builder and static values. The closing
     * setPos fills blockPosition, which would otherwise stay null.
     */
    public Entity(EntityType<?> entityType, Level level) {
        this.type = entityType;
        this.level = level;
        this.dimensions = entityType.getDimensions();
        this.bb = this.dimensions.makeBoundingBox(0.0, 0.0, 0.0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
        this.setPos(0.0, 0.0, 0.0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag compound);

    protected abstract void addAdditionalSaveData(CompoundTag compound);

    /** The entity's saved form: where it is, its motion and rotation, its UUID, then its own data. */
    public CompoundTag saveWithoutId(CompoundTag compound) {
        compound.put("Pos", this.newDoubleList(this.getX(), this.getY(), this.getZ()));
        Vec3 motion = this.getDeltaMovement();
        compound.put("Motion", this.newDoubleList(motion.x, motion.y, motion.z));
        compound.put("Rotation", this.newFloatList(this.getYRot(), this.getXRot()));
        compound.putFloat("FallDistance", this.fallDistance);
        compound.putBoolean("OnGround", this.onGround());
        compound.putUUID("UUID", this.getUUID());
        this.addAdditionalSaveData(compound);
        return compound;
    }

    /**
     * Reads back what saveWithoutId wrote. Motion is set before position, and setPos rebuilds the
     * bounding box from the loaded coordinates. A tag without a UUID leaves the current one in
     * place, and subclass data is read last.
     */
    public void load(CompoundTag compound) {
        ListTag pos = compound.getList("Pos", 6);
        ListTag motion = compound.getList("Motion", 6);
        ListTag rotation = compound.getList("Rotation", 5);
        this.setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        this.setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        this.setYRot(rotation.getFloat(0));
        this.setXRot(rotation.getFloat(1));
        this.fallDistance = compound.getFloat("FallDistance");
        this.setOnGround(compound.getBoolean("OnGround"));
        if (compound.hasUUID("UUID")) {
            this.uuid = compound.getUUID("UUID");
        }
        this.readAdditionalSaveData(compound);
    }

    protected ListTag newDoubleList(double... numbers) {
        ListTag list = new ListTag();
        for (double number : numbers) {
            list.add(DoubleTag.valueOf(number));
        }
        return list;
    }

    protected ListTag newFloatList(float... numbers) {
        ListTag list = new ListTag();
        for (float number : numbers) {
            list.add(FloatTag.valueOf(number));
        }
        return list;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public SynchedEntityData getEntityData() {
        return this.entityData;
    }

    /** A client's copy of a server entity takes the server's id, place and motion. */
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        this.setId(packet.getId());
        this.setUUID(packet.getUUID());
        // moveTo also overwrites the old position, which otherwise starts at 0, so the first
        // frames do not interpolate from the origin.
        this.moveTo(packet.getX(), packet.getY(), packet.getZ(), packet.getYRot(), packet.getXRot());
        this.setDeltaMovement(packet.getMovement());
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Level level() {
        return this.level;
    }

    public RegistryAccess registryAccess() {
        return this.level().registryAccess();
    }

    public DamageSources damageSources() {
        return this.level().damageSources();
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public void tick() {
        this.baseTick();
    }

    public void baseTick() {
        // The previous tick's values are saved first, so getPosition(partialTicks) can interpolate
        // between the last tick and this one.
        this.walkDistO = this.walkDist;
        this.xRotO = this.getXRot();
        this.yRotO = this.getYRot();
        this.xOld = this.getX();
        this.yOld = this.getY();
        this.zOld = this.getZ();
        // Cleared on each tick; a block the entity moves into may set it again through
        // setIsInPowderSnow during checkInsideBlocks.
        this.isInPowderSnow = false;
        // Water is checked before fire, so touching water puts the fire out before it can hurt on
        // this tick.
        this.updateInWaterState();
        if (this.wasTouchingWater && this.remainingFireTicks > 0) {
            this.playEntityOnFireExtinguishedSound();
            this.setRemainingFireTicks(0);
        }
        // Burning hurts once a second while the fire lasts.
        if (!this.level().isClientSide && this.remainingFireTicks > 0) {
            // Damage lands on counter values divisible by 20, checked before the decrement: 40
            // remaining ticks hurt at 40 and at 20, so twice. A fire-immune entity still counts
            // down without damage, and clients skip this block entirely.
            if (!this.fireImmune() && this.remainingFireTicks % 20 == 0) {
                this.hurt(this.damageSources().onFire(), 1.0F);
            }
            this.setRemainingFireTicks(this.remainingFireTicks - 1);
        }
        this.checkBelowWorld();
        this.tickCount++;
    }

    public void checkBelowWorld() {
        // Entities more than 64 below the level's minimum build height are discarded: with a
        // minimum of -64, anything under y -128.
        if (this.getY() < (double) (this.level().getMinBuildHeight() - 64)) {
            this.onBelowWorld();
        }
    }

    protected void onBelowWorld() {
        this.discard();
    }

    // In water when a water block's fluid meets the bounding box.
    private void updateInWaterState() {
        // Shrinking by 0.001 stops an edge lying exactly on a block boundary from scanning the
        // next block; maxX 2.0 would otherwise include column 2. The flag is reset, then set if
        // any scanned block holds water.
        AABB box = this.getBoundingBox().deflate(0.001);
        this.wasTouchingWater = false;
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++)
                    this.wasTouchingWater |= this.level().getFluidState(new BlockPos(x, y, z)).is(FluidTags.WATER);
    }

    /** What the blocks the entity is inside do to it (fire burns, powder snow freezes). */
    protected void checkInsideBlocks() {
        // The same scan as the water check with a tinier shrink. Each block's entityInside runs in
        // x, y, z order, after the move that put the entity there.
        AABB box = this.getBoundingBox().deflate(1.0E-7);
        for (int x = Mth.floor(box.minX); x <= Mth.floor(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y <= Mth.floor(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z <= Mth.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    this.level().getBlockState(pos).entityInside(this.level(), pos, this);
                }
    }

    public void setIsInPowderSnow(boolean isInPowderSnow) {
        this.isInPowderSnow = isInPowderSnow;
    }

    public boolean canFreeze() {
        return true;
    }

    public int getTicksFrozen() {
        return this.ticksFrozen;
    }

    public void setTicksFrozen(int ticksFrozen) {
        this.ticksFrozen = ticksFrozen;
    }

    public int getTicksRequiredToFreeze() {
        // isFullyFrozen compares against this, so 140 or more frozen ticks count as fully frozen.
        return 140;
    }

    /**
     * Only records the reason. isRemoved is true from then on, and nothing here clears it.
     */
    public void remove(Entity.RemovalReason reason) {
        this.removalReason = reason;
    }

    public void discard() {
        this.remove(Entity.RemovalReason.DISCARDED);
    }

    public final boolean isRemoved() {
        return this.removalReason != null;
    }

    /**
     * Here alive means only not removed; subclasses may add their own conditions.
     */
    public boolean isAlive() {
        return !this.isRemoved();
    }

    public int getMaxAirSupply() {
        return 300;
    }

    /**
     * Base entities ignore damage: fire and lightning reach hurt but change nothing unless a
     * subclass overrides it.
     */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    protected void markHurt() {
    }

    /**
     * Returns null on the client or for an empty stack, so callers must check. Otherwise the item
     * entity appears offsetY above the feet and is added to the level.
     */
    public ItemEntity spawnAtLocation(ItemStack stack, float offsetY) {
        if (stack.isEmpty() || this.level().isClientSide) {
            return null;
        }
        ItemEntity itementity = new ItemEntity(this.level(), this.getX(), this.getY() + (double) offsetY, this.getZ(), stack);
        this.level().addFreshEntity(itementity);
        return itementity;
    }

    public boolean ignoreExplosion(Explosion explosion) {
        return false;
    }

    public void onExplosionHit(Entity entity) {
    }

    // The mod's mixin gives living entities their own; nothing calls it.
    public void lavaHurt() {
    }

    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        // The fire counter rises by one first. Only when that lands it exactly on 0, from -1, is
        // the entity set alight for 8 seconds (160 ticks). The 5 lightning damage follows either
        // way.
        this.setRemainingFireTicks(this.remainingFireTicks + 1);
        if (this.remainingFireTicks == 0) {
            this.igniteForSeconds(8.0F);
        }
        this.hurt(this.damageSources().lightningBolt(), 5.0F);
    }

    public void igniteForSeconds(float seconds) {
        // Converts seconds to whole ticks at 20 a second, rounded down, and only ever raises the
        // counter: 3.5 seconds is 70 ticks, ignored if 100 remain.
        int ticks = Mth.floor(seconds * 20.0F);
        if (this.remainingFireTicks < ticks) {
            this.setRemainingFireTicks(ticks);
        }
    }

    public void setRemainingFireTicks(int remainingFireTicks) {
        this.remainingFireTicks = remainingFireTicks;
    }

    public int getRemainingFireTicks() {
        return this.remainingFireTicks;
    }

    public boolean fireImmune() {
        return this.getType().fireImmune();
    }

    public boolean isOnFire() {
        // Fire-immune entities never count as burning, whatever the counter holds.
        return !this.fireImmune() && this.remainingFireTicks > 0;
    }

    public boolean displayFireAnimation() {
        return this.isOnFire();
    }

    protected void playEntityOnFireExtinguishedSound() {
    }

    public boolean isFullyFrozen() {
        return this.ticksFrozen >= this.getTicksRequiredToFreeze();
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    // Landing ends the fall: the distance fallen goes to causeFallDamage.
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (this.fallDistance > 0.0F) {
                this.causeFallDamage(this.fallDistance, 1.0F, this.damageSources().fall());
            }
            // Landing always zeroes the distance, even when causeFallDamage deals nothing.
            this.resetFallDistance();
        } else if (y < 0.0) {
            // Only downward steps add to the distance, and rising leaves it unchanged: two ticks
            // moving -0.5 and -0.3 total 0.8.
            this.fallDistance -= (float) y;
        }
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    public boolean isEffectiveAi() {
        // Only the server runs AI here; the client side never does.
        return !this.level().isClientSide;
    }

    public void playSound(SoundEvent sound) {
        if (!this.isSilent()) {
            this.playSound(sound, 1.0F, 1.0F);
        }
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!this.isSilent()) {
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), sound, this.getSoundSource(), volume, pitch);
        }
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isNoGravity() {
        return this.noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        // Zero by default, so applyGravity does nothing until a subclass returns a pull.
        return 0.0;
    }

    protected void applyGravity() {
        // No-gravity entities skip the pull. Otherwise it is subtracted from vertical motion once
        // per call, so 0.08 turns y motion 0 into -0.08.
        double gravity = this.isNoGravity() ? 0.0 : this.getDefaultGravity();
        if (gravity != 0.0) {
            this.setDeltaMovement(this.getDeltaMovement().add(0.0, -gravity, 0.0));
        }
    }

    public void move(MoverType type, Vec3 pos) {
        // With noPhysics the entity passes straight through blocks. Collision flags, onGround,
        // fall distance and inside-block effects are then left as they were.
        if (this.noPhysics) {
            this.setPos(this.getX() + pos.x, this.getY() + pos.y, this.getZ() + pos.z);
            return;
        }
        Vec3 moved = this.collide(pos);
        this.setPos(this.getX() + moved.x, this.getY() + moved.y, this.getZ() + moved.z);
        // Collisions are inferred by comparing what collide allowed with what was asked. A y
        // request of -0.08 cut to -0.02 means a vertical collision, and since the request was
        // downward, onGround.
        boolean xCollision = moved.x != pos.x;
        boolean zCollision = moved.z != pos.z;
        this.horizontalCollision = xCollision || zCollision;
        this.verticalCollision = moved.y != pos.y;
        // Hitting a ceiling sets verticalCollision but not onGround.
        this.onGround = this.verticalCollision && pos.y < 0.0;
        BlockPos onPos = this.getOnPos();
        // The fall check uses the movement actually made, not the request.
        this.checkFallDamage(moved.y, this.onGround, this.level().getBlockState(onPos), onPos);
        Vec3 motion = this.getDeltaMovement();
        // Motion on each blocked axis is zeroed, so the entity does not keep pressing into the
        // block on later ticks.
        if (xCollision || zCollision || this.verticalCollision) {
            this.setDeltaMovement(xCollision ? 0.0 : motion.x, this.verticalCollision ? 0.0 : motion.y, zCollision ? 0.0 : motion.z);
        }
        // walkDist grows by 0.6 of the horizontal distance moved.
        this.walkDist += (float) moved.horizontalDistance() * 0.6F;
        this.checkInsideBlocks();
    }

    // The movement shortened, axis by axis (up or down first), where the blocks' collision boxes stop it.
    private Vec3 collide(Vec3 movement) {
        AABB box = this.getBoundingBox();
        // Obstacles are gathered once over the whole swept box. Each axis is then clipped in turn,
        // against the box as already moved along the earlier axes.
        List<AABB> obstacles = this.level().getBlockCollisions(this, box.expandTowards(movement));
        double y = movement.y;
        // Only obstacles overlapping the box on x and z can stop vertical motion, and a 1e-7 slack
        // lets a face flush with the box still block. With the box top at 1.8, an obstacle bottom
        // at 2.0 and a request of +0.5, y is cut to 0.2.
        for (AABB obstacle : obstacles)
            if (obstacle.maxX > box.minX && obstacle.minX < box.maxX && obstacle.maxZ > box.minZ && obstacle.minZ < box.maxZ)
                y = y > 0.0 && obstacle.minY >= box.maxY - 1.0E-7 ? Math.min(y, obstacle.minY - box.maxY) : y < 0.0 && obstacle.maxY <= box.minY + 1.0E-7 ? Math.max(y, obstacle.maxY - box.minY) : y;
        box = box.move(0.0, y, 0.0);
        double x = movement.x;
        for (AABB obstacle : obstacles)
            if (obstacle.maxY > box.minY && obstacle.minY < box.maxY && obstacle.maxZ > box.minZ && obstacle.minZ < box.maxZ)
                x = x > 0.0 && obstacle.minX >= box.maxX - 1.0E-7 ? Math.min(x, obstacle.minX - box.maxX) : x < 0.0 && obstacle.maxX <= box.minX + 1.0E-7 ? Math.max(x, obstacle.maxX - box.minX) : x;
        box = box.move(x, 0.0, 0.0);
        double z = movement.z;
        for (AABB obstacle : obstacles)
            if (obstacle.maxY > box.minY && obstacle.minY < box.maxY && obstacle.maxX > box.minX && obstacle.minX < box.maxX)
                z = z > 0.0 && obstacle.minZ >= box.maxZ - 1.0E-7 ? Math.min(z, obstacle.minZ - box.maxZ) : z < 0.0 && obstacle.maxZ <= box.minZ + 1.0E-7 ? Math.max(z, obstacle.maxZ - box.minZ) : z;
        return new Vec3(x, y, z);
    }

    // Whether this side moves the entity: the server for its own entities, the client for its player.
    public boolean isControlledByLocalInstance() {
        return this.isEffectiveAi();
    }

    /** Speeds the entity up along its facing: input x is sideways, z forwards. */
    public void moveRelative(float amount, Vec3 relative) {
        // Inputs with squared length under 1e-7 do nothing. Shorter inputs are kept as they are
        // and longer ones normalized, then scaled by amount.
        double length = relative.lengthSqr();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 input = (length > 1.0 ? relative.normalize() : relative).scale(amount);
        // Rotates the input by yaw. At yaw 0, sideways input stays on x and forward on z. At yaw
        // 90, forward input (0, 0, 1) with amount 0.1 adds -0.1 to x.
        float sin = Mth.sin(this.getYRot() * Mth.DEG_TO_RAD);
        float cos = Mth.cos(this.getYRot() * Mth.DEG_TO_RAD);
        this.setDeltaMovement(this.getDeltaMovement().add(input.x * cos - input.z * sin, input.y, input.z * cos + input.x * sin));
    }

    public boolean onGround() {
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.setDeltaMovement(new Vec3(x, y, z));
    }

    public final Vec3 position() {
        return this.position;
    }

    public Vec3 getPosition(float partialTicks) {
        // Interpolates linearly between the last tick and now: partialTicks 0 gives the old
        // position, 1 the current one, 0.5 the midpoint.
        double d0 = this.xOld + (this.getX() - this.xOld) * (double) partialTicks;
        double d1 = this.yOld + (this.getY() - this.yOld) * (double) partialTicks;
        double d2 = this.zOld + (this.getZ() - this.zOld) * (double) partialTicks;
        return new Vec3(d0, d1, d2);
    }

    public final double getX() {
        return this.position.x;
    }

    public final double getY() {
        return this.position.y;
    }

    public final double getZ() {
        return this.position.z;
    }

    public double getY(double scale) {
        // Returns a fraction of the height: scale 0.5 on a 1.8-tall entity gives feet y plus 0.9.
        return this.position.y + (double) this.getBbHeight() * scale;
    }

    public int getBlockX() {
        // Both come from blockPosition, so negative coordinates round down: x -0.5 is block -1.
        return this.blockPosition.getX();
    }

    public int getBlockZ() {
        return this.blockPosition.getZ();
    }

    public BlockPos blockPosition() {
        return this.blockPosition;
    }

    public BlockPos getOnPos() {
        // Samples 0.2 below the feet, so an entity standing at y 64.0 reports block 63.
        return this.getOnPos(0.2F);
    }

    protected BlockPos getOnPos(float yOffset) {
        return BlockPos.containing(this.position.x, this.position.y - (double) yOffset, this.position.z);
    }

    protected BlockPos getBlockPosBelowThatAffectsMyMovement() {
        // Samples 0.500001 below the feet: y 64.0 gives 63.499999 and y 64.5 gives 63.999999, both
        // block 63.
        return this.getOnPos(0.500001F);
    }

    public final float getEyeHeight() {
        return this.dimensions.eyeHeight();
    }

    public double getEyeY() {
        return this.position.y + (double) this.getEyeHeight();
    }

    public final Vec3 getEyePosition() {
        return new Vec3(this.getX(), this.getEyeY(), this.getZ());
    }

    public final float getBbHeight() {
        return this.dimensions.height();
    }

    public final AABB getBoundingBox() {
        return this.bb;
    }

    public float getPickRadius() {
        return 0.0F;
    }

    public void setPos(double x, double y, double z) {
        this.setPosRaw(x, y, z);
        // Rebuilds bb from the dimensions each time; this is why setPosRaw alone leaves the box
        // stale.
        this.bb = this.dimensions.makeBoundingBox(x, y, z);
    }

    public final void setPosRaw(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    protected void moveTowardsClosestSpace(double x, double y, double z) {
    }

    public final void setPos(Vec3 pos) {
        this.setPos(pos.x(), pos.y(), pos.z());
    }

    public void moveTo(Vec3 vec) {
        this.moveTo(vec.x, vec.y, vec.z);
    }

    public void moveTo(double x, double y, double z) {
        this.moveTo(x, y, z, this.getYRot(), this.getXRot());
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        // Copies the target into the old position too, so nothing interpolates across the jump.
        // Pitch is written to the field directly rather than through setXRot.
        this.setPos(x, y, z);
        this.xOld = x;
        this.yOld = y;
        this.zOld = z;
        this.setYRot(yRot);
        this.xRot = xRot;
    }

    public void teleportTo(double x, double y, double z) {
        this.moveTo(x, y, z, this.getYRot(), this.getXRot());
    }

    public boolean fudgePositionAfterSizeChange(EntityDimensions dimensions) {
        return true;
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isShiftKeyDown() {
        return false;
    }

    public Direction getDirection() {
        // Yaw is split into quarters centred on the axes: divided by 90, offset by 0.5, rounded
        // down and masked to 0..3, which also folds negative and over-360 angles. 0 gives SOUTH,
        // 90 WEST, 180 NORTH, and -90 rounds down to -1, masked to 3, EAST. 44 is still SOUTH.
        return switch (Mth.floor((double) (this.getYRot() / 90.0F) + 0.5) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Vec3 getViewVector(float partialTicks) {
        return Vec3.directionFromRotation(this.getXRot(), this.getYRot());
    }

    public Vec3 getForward() {
        return Vec3.directionFromRotation(this.getXRot(), this.getYRot());
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        // Aims from the eyes or the feet, depending on the anchor. Pitch is the negated elevation
        // angle, so looking up gives a negative xRot. Yaw is atan2(dz, dx) minus 90, so a target
        // straight along +z gives yaw 0, which getDirection reports as SOUTH.
        Vec3 eye = anchor == EntityAnchorArgument.Anchor.EYES ? this.getEyePosition() : this.position();
        double d0 = target.x - eye.x;
        double d1 = target.y - eye.y;
        double d2 = target.z - eye.z;
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        this.xRot = (float) (-(Math.atan2(d1, d3) * 180.0 / Math.PI));
        this.setYRot((float) (Math.atan2(d2, d0) * 180.0 / Math.PI) - 90.0F);
    }

    public HitResult pick(double hitDistance, float partialTicks, boolean hitFluids) {
        // Casts a ray from the eyes along the current look direction for hitDistance blocks,
        // hitting block outlines and, when asked, any fluid.
        Vec3 eye = this.getEyePosition();
        Vec3 end = eye.add(this.getViewVector(partialTicks).scale(hitDistance));
        return this.level().clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public float distanceTo(Entity entity) {
        // The square root of distanceToSqr; both measure from feet to feet.
        return (float) Math.sqrt(this.distanceToSqr(entity));
    }

    public double distanceToSqr(double x, double y, double z) {
        double d0 = this.getX() - x;
        double d1 = this.getY() - y;
        double d2 = this.getZ() - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public double distanceToSqr(Entity entity) {
        return this.distanceToSqr(entity.position());
    }

    public double distanceToSqr(Vec3 vec) {
        return this.distanceToSqr(vec.x, vec.y, vec.z);
    }

    public boolean isInWater() {
        // Reads the flag that baseTick last computed, so it lags any move made since that tick.
        return this.wasTouchingWater;
    }

    public boolean isInWaterOrBubble() {
        return this.isInWater();
    }

    public boolean isInWaterRainOrBubble() {
        return this.isInWater() || this.isInRain();
    }

    // Rain falls on the entity's block when it rains and nothing stands above it.
    protected boolean isInRain() {
        BlockPos pos = this.blockPosition();
        return this.level().isRainingAt(pos) || this.level().isRainingAt(BlockPos.containing(this.getX(), this.getBoundingBox().maxY, this.getZ()));
    }

    public double getFluidHeight(TagKey<Fluid> fluidTag) {
        return 0.0;
    }

    public boolean isInLava() {
        return this.wasInLava;
    }

    // The eyes are inside the collision shape of a block that suffocates.
    public boolean isInWall() {
        if (this.noPhysics) {
            return false;
        }
        // The probe is a flat square at eye height, 0.8 of the entity's width across and 1e-6
        // tall; width 0.6 gives 0.24 either side of the eyes.
        float f = this.dimensions.width() * 0.4F;
        Vec3 eye = this.getEyePosition();
        AABB area = new AABB(eye.x - f, eye.y - 5.0E-7, eye.z - f, eye.x + f, eye.y + 5.0E-7, eye.z + f);
        for (int x = Mth.floor(area.minX); x <= Mth.floor(area.maxX); x++)
            for (int y = Mth.floor(area.minY); y <= Mth.floor(area.maxY); y++)
                for (int z = Mth.floor(area.minZ); z <= Mth.floor(area.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = this.level().getBlockState(pos);
                    // Collision shapes are local to their block, so they are moved to the block's
                    // coordinates before testing against the probe. Air and non-suffocating blocks
                    // never count.
                    if (!state.isAir() && state.isSuffocating(this.level(), pos)
                            && state.getCollisionShape(this.level(), pos).move(x, y, z).toAabbs().stream().anyMatch(box -> box.intersects(area)))
                        return true;
                }
        return false;
    }

    // The fluid at the eyes (the game also weighs how high it stands in its block).
    public boolean isEyeInFluid(TagKey<Fluid> fluidTag) {
        return this.level().getFluidState(BlockPos.containing(this.getX(), this.getEyeY() - 0.11111111F, this.getZ())).is(fluidTag);
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public void playerTouch(Player player) {
    }

    public void handleEntityEvent(byte id) {
    }

    public boolean isPushable() {
        return false;
    }

    public void push(Entity entity) {
        // The gap is the larger of the x and z distances, and nothing happens under 0.01. The
        // offsets are divided by its square root and scaled by min(1, 1/root) and 0.05: a gap of 1
        // on x pushes 0.05, a gap of 0.25 pushes 0.025. Each side moves only if its own isPushable
        // is true, which the base returns false.
        double d0 = entity.getX() - this.getX();
        double d1 = entity.getZ() - this.getZ();
        double d2 = Math.max(Math.abs(d0), Math.abs(d1));
        if (d2 >= 0.01F) {
            d2 = Math.sqrt(d2);
            d0 /= d2;
            d1 /= d2;
            double d3 = Math.min(1.0, 1.0 / d2);
            d0 *= d3 * 0.05;
            d1 *= d3 * 0.05;
            if (this.isPushable()) {
                this.setDeltaMovement(this.getDeltaMovement().add(-d0, 0.0, -d1));
            }
            if (entity.isPushable()) {
                entity.setDeltaMovement(entity.getDeltaMovement().add(d0, 0.0, d1));
            }
        }
    }

    public boolean isPassenger() {
        return this.vehicle != null;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isAlliedTo(Entity entity) {
        return false;
    }

    public int getTeamColor() {
        return 16777215;
    }

    public void lerpHeadTo(float yRot, int steps) {
        this.setYRot(yRot);
    }

    public boolean shouldRenderAtSqrDistance(double distance) {
        // Compares squared distances, which needs no square root. At view scale 1 the limit is 64
        // squared, 4096, so entities render within 64 blocks.
        double d0 = 64.0 * viewScale;
        return distance < d0 * d0;
    }

    public boolean shouldRender(double x, double y, double z) {
        return this.shouldRenderAtSqrDistance(this.distanceToSqr(x, y, z));
    }

    public static double getViewScale() {
        return viewScale;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // The packet carries the id, UUID, position, rotation and motion that recreateFromPacket
        // reads back.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    public Component getName() {
        // Comes from the entity type's translation key. getDisplayName returns the same unless
        // overridden, and DamageSource uses it in death messages.
        return Component.translatable(this.getType().getDescriptionId());
    }

    public Component getDisplayName() {
        return this.getName();
    }

    // An entity running a command hears nothing back, unless it is a player.
    @Override
    public void sendSystemMessage(Component component) {
    }

    @Override
    public boolean acceptsSuccess() {
        return false;
    }

    @Override
    public boolean acceptsFailure() {
        return false;
    }

    /**
     * isRemoved checks only that some reason is set, so every constant counts as removed alike
     * here.
     */
    public static enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION;
    }

    public void kill() {
        // Marks the entity removed as KILLED directly, with no damage or drops in this code.
        this.remove(Entity.RemovalReason.KILLED);
    }
}
