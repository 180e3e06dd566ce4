// Stand-in for Minecraft's BushBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base for plants: canSurvive looks at the block below and asks mayPlaceOn whether it will do as
 * ground, which by default means any state in the dirt tag. Subclasses supply the codec and may
 * override mayPlaceOn to accept other ground.
 */
public abstract class BushBlock extends Block {
    protected BushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends BushBlock> codec();

    /**
     * Also receives the position and level of the ground block, so overrides can check more than
     * its state.
     */
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.is(BlockTags.DIRT);
    }

    // A plant stands on ground it grows on.
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        // Passes the ground's own position, not the plant's, to mayPlaceOn.
        return this.mayPlaceOn(level.getBlockState(below), level, below);
    }
}
