// Stand-in for Minecraft's BlockInput: a block state typed in a command, placed into a level.
package net.minecraft.commands.arguments.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInput {
    private final BlockState state;

    public BlockInput(BlockState state) {
        this.state = state;
    }

    public boolean place(ServerLevel level, BlockPos pos, int flags) {
        // Always places the state fixed at parse time. flags and the return value pass straight
        // through to setBlock.
        return level.setBlock(pos, state, flags);
    }
}
