// Stand-in for Minecraft's FallingBlock: only the members this project calls. A placed falling
// block asks for a tick two ticks later; then, with nothing under it, it falls as an entity.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class FallingBlock extends Block implements Fallable {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends FallingBlock> codec();

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Falling waits for a scheduled tick, getDelayAfterPlace ticks after placing (2 by
        // default), rather than starting on place.
        level.scheduleTick(pos, this, this.getDelayAfterPlace());
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos below = new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ());
        // Falls only if what is below is free (air, fire or liquid) and pos is not under the
        // level's minimum build height.
        if (isFree(level.getBlockState(below)) && pos.getY() >= level.getMinBuildHeight()) {
            FallingBlockEntity entity = FallingBlockEntity.fall(level, pos, state);
            this.falling(entity);
        }
    }

    /**
     * Hook called with the new entity right after it starts falling; does nothing by default.
     */
    protected void falling(FallingBlockEntity entity) {
    }

    protected int getDelayAfterPlace() {
        return 2;
    }

    // What a falling block falls through: air, fire and liquids.
    public static boolean isFree(BlockState state) {
        return state.isAir() || state.is(Blocks.FIRE) || !state.getFluidState().isEmpty();
    }

    public abstract int getDustColor(BlockState state, BlockGetter level, BlockPos pos);
}
