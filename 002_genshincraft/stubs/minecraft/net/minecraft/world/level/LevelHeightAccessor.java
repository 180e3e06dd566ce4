// Stand-in for Minecraft's LevelHeightAccessor: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    int getHeight();

    int getMinBuildHeight();

    /**
     * The top is exclusive: minBuildHeight -64 with height 384 gives 320, one above the highest
     * buildable y.
     */
    default int getMaxBuildHeight() {
        return this.getMinBuildHeight() + this.getHeight();
    }

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < this.getMinBuildHeight() || pos.getY() >= this.getMaxBuildHeight();
    }
}
