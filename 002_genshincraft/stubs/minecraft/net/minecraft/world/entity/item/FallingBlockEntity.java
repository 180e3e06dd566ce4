// Stand-in for Minecraft's FallingBlockEntity: only the members this project calls. A block that
// falls with gravity; where it lands it is placed again (and its block told), and if it hurts
// entities, those in its box take damage for the distance it fell.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Fallable;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    /**
     * Starts as air, so an entity made only with the public constructor is discarded on its first
     * tick unless recreateFromPacket gives it a block.
     */
    private BlockState blockState = Blocks.AIR.defaultBlockState();
    /**
     * Counts ticks alive; on the server, more than 600 ticks without landing removes the entity.
     */
    public int time;
    private boolean hurtEntities;
    /**
     * Cap on the damage of one landing, 40 unless setHurtsEntities replaces it;
     * fallDamagePerDistance starts at 0 and matters only once hurtEntities is on.
     */
    private int fallDamageMax = 40;
    private float fallDamagePerDistance;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        this.setPos(x, y, z);
    }

    /** The block at pos leaves its place and falls from there. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        // Adding 0.5 centres the entity on x and z, while y stays at the block's bottom. The block
        // is cleared before the entity is added, so the world never holds both the block and the
        // entity.
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Without this call hurtEntities stays false and causeFallDamage hurts nothing.
     */
    public void setHurtsEntities(float fallDamagePerDistance, int fallDamageMax) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = fallDamagePerDistance;
        this.fallDamageMax = fallDamageMax;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        if (this.blockState.isAir()) {
            this.discard();
            return;
        }
        // Each tick applies gravity, then moves, then checks landing on the server, and applies
        // the 0.98 drag last, so the next move uses the slowed velocity.
        this.time++;
        this.applyGravity();
        this.move(MoverType.SELF, this.getDeltaMovement());
        if (!this.level().isClientSide) {
            BlockPos pos = this.blockPosition();
            if (this.onGround()) {
                // The state at the landing spot is read before the entity is removed; the entity
                // goes away whether the block is placed or broken.
                BlockState there = this.level().getBlockState(pos);
                this.discard();
                // Placing needs a free spot and a setBlock that succeeds; a Fallable block then
                // gets onLand with the state it replaced. Otherwise a Fallable block gets
                // onBrokenAfterFall.
                if (FallingBlock.isFree(there) && this.level().setBlock(pos, this.blockState, 3)) {
                    if (this.blockState.getBlock() instanceof Fallable fallable) {
                        fallable.onLand(this.level(), pos, this.blockState, there, this);
                    }
                } else if (this.blockState.getBlock() instanceof Fallable fallable) {
                    fallable.onBrokenAfterFall(this.level(), pos, this);
                }
            } else if (this.time > 600 || pos.getY() < this.level().getMinBuildHeight()) {
                this.discard();
            }
        }
        this.setDeltaMovement(this.getDeltaMovement().scale(0.98));
    }

    /**
     * Landing: if it hurts entities, each living one in its box (not in creative or spectator)
     * takes the damage per block fallen after the first, rounded down, up to the maximum.
     */
    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        if (!this.hurtEntities) {
            return false;
        }
        // Worked example: a fall of 5.5 gives ceil(4.5) = 5 blocks, and at 2.0 per block floor(10)
        // = 10 damage, under the cap of 40. A fall of 0.5 gives ceil(-0.5) = 0, so entities take 0
        // damage, and only a fall of 0 or less returns early.
        int blocks = Mth.ceil(fallDistance - 1.0F);
        if (blocks < 0) {
            return false;
        }
        // A Fallable block picks its own damage source; any other block uses the plain
        // falling-block source.
        DamageSource damageSource = this.blockState.getBlock() instanceof Fallable fallable ? fallable.getFallDamageSource(this) : this.damageSources().fallingBlock(this);
        float damage = (float) Math.min(Mth.floor((float) blocks * this.fallDamagePerDistance), this.fallDamageMax);
        // Only living, alive entities in its box are hit, leaving out spectators, creative players
        // and this entity itself.
        for (Entity entity : this.level().getEntities(this, this.getBoundingBox(), entity -> entity instanceof LivingEntity living && living.isAlive() && !entity.isSpectator() && !(entity instanceof Player player && player.isCreative()))) {
            entity.hurt(damageSource, damage);
        }
        // It returns false in every case, including after hurting entities.
        return false;
    }

    // The client's copy learns its block from the number the packet carries.
    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity, Block.getId(this.blockState));
    }

    @Override
    public void recreateFromPacket(ClientboundAddEntityPacket packet) {
        super.recreateFromPacket(packet);
        // The block state comes back from the id that getAddEntityPacket put into the packet's
        // data.
        this.blockState = Block.stateById(packet.getData());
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
}
