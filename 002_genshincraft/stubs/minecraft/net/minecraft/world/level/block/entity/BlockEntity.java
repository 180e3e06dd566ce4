// Stand-in for Minecraft's BlockEntity: only the members this project calls; the data a block
// keeps beside its state, at its position in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
    /**
     * Null until setLevel is called. The type and block state arguments are not kept.
     */
    @Nullable
    protected Level level;
    protected final BlockPos worldPosition;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        // Kept in immutable form, so later changes to a mutable position passed in cannot move the
        // entity.
        this.worldPosition = pos.immutable();
    }

    @Nullable
    public Level getLevel() {
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return this.worldPosition;
    }

    // The game marks the chunk to be saved; the stand-in saves nothing.
    public void setChanged() {
    }
}
