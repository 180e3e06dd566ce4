// Stand-in for Minecraft's ChunkPos: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/**
 * A 16 by 16 column of blocks named by chunk x and z.
 */
public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        // The arithmetic shift rounds toward negative infinity, so block x −1 lies in chunk −1 and
        // block 15 in chunk 0.
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public int getMinBlockX() {
        return this.x << 4;
    }

    public int getMinBlockZ() {
        return this.z << 4;
    }

    public int getMaxBlockX() {
        // Chunk 2 spans block x 32 to 47.
        return (this.x << 4) + 15;
    }

    public int getMaxBlockZ() {
        return (this.z << 4) + 15;
    }

    public BlockPos getWorldPosition() {
        // y is always 0.
        return new BlockPos(this.x << 4, 0, this.z << 4);
    }
}
