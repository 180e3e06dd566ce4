// Stand-in for Minecraft's LevelWriter: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface LevelWriter {
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

    /**
     * The short form passes 512 as the recursion depth, the same depth the short destroyBlock
     * uses.
     */
    default boolean setBlock(BlockPos pos, BlockState newState, int flags) {
        return this.setBlock(pos, newState, flags, 512);
    }

    default boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return this.destroyBlock(pos, dropBlock, null, 512);
    }

    boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft);

    /**
     * By default no entity is added and false comes back; an implementing class has to override
     * this to take entities in.
     */
    default boolean addFreshEntity(Entity entity) {
        return false;
    }
}
