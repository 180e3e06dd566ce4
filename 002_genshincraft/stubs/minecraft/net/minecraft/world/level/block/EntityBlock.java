// Stand-in for Minecraft's EntityBlock: a block that has a block entity beside its state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface EntityBlock {
    /**
     * Nullable: an implementation may return no block entity for this position and state.
     */
    @Nullable
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);
}
