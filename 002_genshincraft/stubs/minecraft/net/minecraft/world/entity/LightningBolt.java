// Stand-in for Minecraft's LightningBolt: only the members this project calls. It strikes the
// entities around it on its first tick and is gone a few ticks later.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    /**
     * Ticks left before removal: the strike happens while it is 2, then each tick lowers it, so
     * the bolt is discarded on its third tick (2 to 1, 1 to 0, 0 to -1).
     */
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> entityType, Level level) {
        super(entityType, level);
        // Marks the bolt as never culled, so it is still drawn when its box is out of view.
        this.noCulling = true;
    }

    public static void clearCopperOnLightningStrike(Level level, BlockPos pos) {
    }

    @Override
    public void tick() {
        super.tick();
        // Strikes only on the server and only on the first tick, so each entity nearby is hit once
        // per bolt.
        if (this.life == 2 && this.level() instanceof ServerLevel level) {
            // The box reaches 3 blocks out on each horizontal side, 3 below and 9 above; a bolt at
            // y 64 covers y 61 to 73. The bolt itself is left out, and only entities that are
            // alive pass the filter.
            for (Entity entity : level.getEntities(this, new AABB(this.getX() - 3.0, this.getY() - 3.0, this.getZ() - 3.0, this.getX() + 3.0, this.getY() + 9.0, this.getZ() + 3.0), Entity::isAlive)) {
                entity.thunderHit(level, this);
            }
        }
        // Pre-decrement: life is lowered before the test, so removal comes when it drops below 0,
        // not when it reaches 0.
        if (--this.life < 0) {
            this.discard();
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
}
