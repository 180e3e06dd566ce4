// Stand-in for Minecraft's Entity: only the members this project calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.phys.shapes.CollisionContext;

public abstract class Entity implements SyncedDataHolder, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static double viewScale = 1.0;
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    public int invulnerableTime;
    public float fallDistance;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean noPhysics;
    public boolean noCulling;
    public double xOld;
    public double yOld;
    public double zOld;
    public float walkDistO;
    public float walkDist;
    public float yRotO;
    public float xRotO;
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
    private boolean wasTouchingWater;
    private boolean wasInLava;
    private int remainingFireTicks;
    private int ticksFrozen;
    private Entity vehicle;
    private Entity.RemovalReason removalReason;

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

    public CompoundTag saveWithoutId(CompoundTag compound) {
        this.addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) {
        this.readAdditionalSaveData(compound);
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
        this.walkDistO = this.walkDist;
        this.xRotO = this.getXRot();
        this.yRotO = this.getYRot();
        this.xOld = this.getX();
        this.yOld = this.getY();
        this.zOld = this.getZ();
        this.tickCount++;
    }

    protected void onBelowWorld() {
        this.discard();
    }

    public void remove(Entity.RemovalReason reason) {
        this.removalReason = reason;
    }

    public void discard() {
        this.remove(Entity.RemovalReason.DISCARDED);
    }

    public final boolean isRemoved() {
        return this.removalReason != null;
    }

    public boolean isAlive() {
        return !this.isRemoved();
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    protected void markHurt() {
    }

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

    public void lavaHurt() {
        if (!this.fireImmune()) {
            this.igniteForSeconds(15.0F);
            if (this.hurt(this.damageSources().lava(), 4.0F)) {
                this.playSound(SoundEvents.GENERIC_BURN, 0.4F, 2.0F + this.random.nextFloat() * 0.4F);
            }
        }
    }

    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        this.setRemainingFireTicks(this.remainingFireTicks + 1);
        if (this.remainingFireTicks == 0) {
            this.igniteForSeconds(8.0F);
        }
        this.hurt(this.damageSources().lightningBolt(), 5.0F);
    }

    public void igniteForSeconds(float seconds) {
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
        return !this.fireImmune() && this.remainingFireTicks > 0;
    }

    public boolean displayFireAnimation() {
        return this.isOnFire();
    }

    protected void playEntityOnFireExtinguishedSound() {
    }

    public boolean isFullyFrozen() {
        return this.ticksFrozen >= 140;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            this.resetFallDistance();
        } else if (y < 0.0) {
            this.fallDistance -= (float) y;
        }
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    public boolean isEffectiveAi() {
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
        return 0.0;
    }

    protected void applyGravity() {
        double gravity = this.isNoGravity() ? 0.0 : this.getDefaultGravity();
        if (gravity != 0.0) {
            this.setDeltaMovement(this.getDeltaMovement().add(0.0, -gravity, 0.0));
        }
    }

    /** Moves by the vector, stopped by the blocks' collision boxes; landing resets the fall. */
    public void move(MoverType type, Vec3 pos) {
        if (this.noPhysics) {
            this.setPos(this.getX() + pos.x, this.getY() + pos.y, this.getZ() + pos.z);
        } else {
            Vec3 moved = this.collide(pos);
            this.setPos(this.getX() + moved.x, this.getY() + moved.y, this.getZ() + moved.z);
            this.horizontalCollision = pos.x != moved.x || pos.z != moved.z;
            this.verticalCollision = pos.y != moved.y;
            this.onGround = this.verticalCollision && pos.y < 0.0;
            BlockPos below = this.getOnPos();
            this.checkFallDamage(moved.y, this.onGround, this.level().getBlockState(below), below);
            if (this.horizontalCollision) {
                Vec3 motion = this.getDeltaMovement();
                this.setDeltaMovement(pos.x != moved.x ? 0.0 : motion.x, motion.y, pos.z != moved.z ? 0.0 : motion.z);
            }
            if (this.verticalCollision) {
                this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.0, 1.0));
            }
            this.walkDist += (float) moved.horizontalDistance() * 0.6F;
        }
    }

    /** The part of the movement the blocks let through: Y first, then X and Z, as the game resolves it. */
    private Vec3 collide(Vec3 movement) {
        AABB box = this.getBoundingBox();
        List<AABB> shapes = new ArrayList<>();
        AABB reach = box.expandTowards(movement);
        for (int x = Mth.floor(reach.minX - 1.0E-7); x <= Mth.floor(reach.maxX + 1.0E-7); x++) {
            for (int y = Mth.floor(reach.minY - 1.0E-7); y <= Mth.floor(reach.maxY + 1.0E-7); y++) {
                for (int z = Mth.floor(reach.minZ - 1.0E-7); z <= Mth.floor(reach.maxZ + 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB shape : this.level().getBlockState(pos).getCollisionShape(this.level(), pos, CollisionContext.empty()).toAabbs()) {
                        shapes.add(shape.move(x, y, z));
                    }
                }
            }
        }
        double dy = movement.y;
        for (AABB shape : shapes) {
            if (shape.maxX > box.minX && shape.minX < box.maxX && shape.maxZ > box.minZ && shape.minZ < box.maxZ) {
                if (dy > 0.0 && shape.minY >= box.maxY - 1.0E-7) {
                    dy = Math.min(dy, shape.minY - box.maxY);
                } else if (dy < 0.0 && shape.maxY <= box.minY + 1.0E-7) {
                    dy = Math.max(dy, shape.maxY - box.minY);
                }
            }
        }
        box = box.move(0.0, dy, 0.0);
        double dx = movement.x;
        for (AABB shape : shapes) {
            if (shape.maxY > box.minY && shape.minY < box.maxY && shape.maxZ > box.minZ && shape.minZ < box.maxZ) {
                if (dx > 0.0 && shape.minX >= box.maxX - 1.0E-7) {
                    dx = Math.min(dx, shape.minX - box.maxX);
                } else if (dx < 0.0 && shape.maxX <= box.minX + 1.0E-7) {
                    dx = Math.max(dx, shape.maxX - box.minX);
                }
            }
        }
        box = box.move(dx, 0.0, 0.0);
        double dz = movement.z;
        for (AABB shape : shapes) {
            if (shape.maxY > box.minY && shape.minY < box.maxY && shape.maxX > box.minX && shape.minX < box.maxX) {
                if (dz > 0.0 && shape.minZ >= box.maxZ - 1.0E-7) {
                    dz = Math.min(dz, shape.minZ - box.maxZ);
                } else if (dz < 0.0 && shape.maxZ <= box.minZ + 1.0E-7) {
                    dz = Math.max(dz, shape.maxZ - box.minZ);
                }
            }
        }
        return new Vec3(dx, dy, dz);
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
        return this.position.y + (double) this.getBbHeight() * scale;
    }

    public int getBlockX() {
        return this.blockPosition.getX();
    }

    public int getBlockZ() {
        return this.blockPosition.getZ();
    }

    public BlockPos blockPosition() {
        return this.blockPosition;
    }

    public BlockPos getOnPos() {
        return this.getOnPos(0.2F);
    }

    protected BlockPos getOnPos(float yOffset) {
        return BlockPos.containing(this.position.x, this.position.y - (double) yOffset, this.position.z);
    }

    protected BlockPos getBlockPosBelowThatAffectsMyMovement() {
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
        Vec3 eye = anchor == EntityAnchorArgument.Anchor.EYES ? this.getEyePosition() : this.position();
        double d0 = target.x - eye.x;
        double d1 = target.y - eye.y;
        double d2 = target.z - eye.z;
        double d3 = Math.sqrt(d0 * d0 + d2 * d2);
        this.xRot = (float) (-(Math.atan2(d1, d3) * 180.0 / Math.PI));
        this.setYRot((float) (Math.atan2(d2, d0) * 180.0 / Math.PI) - 90.0F);
    }

    public HitResult pick(double hitDistance, float partialTicks, boolean hitFluids) {
        Vec3 eye = this.getEyePosition();
        Vec3 end = eye.add(this.getViewVector(partialTicks).scale(hitDistance));
        return this.level().clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public float distanceTo(Entity entity) {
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
        return this.wasTouchingWater;
    }

    public boolean isInWaterOrBubble() {
        return this.isInWater();
    }

    public boolean isInWaterRainOrBubble() {
        return this.isInWater();
    }

    public double getFluidHeight(TagKey<Fluid> fluidTag) {
        return 0.0;
    }

    public boolean isInLava() {
        return this.wasInLava;
    }

    public boolean isInWall() {
        return false;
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
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    public Component getName() {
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

    public static enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION;
    }

    public void kill() {
        this.remove(Entity.RemovalReason.KILLED);
    }
}
