// Stand-in for Minecraft's ExperienceOrb: only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    /**
     * Has no synced data and reads and writes nothing extra to NBT, so a loaded orb keeps only
     * what Entity itself saves.
     */
    public ExperienceOrb(EntityType<? extends ExperienceOrb> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Builds the orb with the EXPERIENCE_ORB type in the given level and places it at x, y, z.
     */
    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        this.setPos(x, y, z);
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

    /**
     * Spawns one orb at pos in the server level through addFreshEntity, passing amount to the
     * constructor.
     */
    public static void award(ServerLevel level, Vec3 pos, int amount) {
        level.addFreshEntity(new ExperienceOrb(level, pos.x(), pos.y(), pos.z(), amount));
    }
}
