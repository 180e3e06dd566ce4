// Stand-in for Minecraft's SimpleStateProvider: always the one state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Returns the same state for every position and never draws from the random source, so a feature
 * using it always places one fixed block.
 */
public class SimpleStateProvider extends BlockStateProvider {
    /**
     * Data form {"state": block state}; writing reads the held state back out.
     */
    public static final MapCodec<SimpleStateProvider> CODEC = BlockState.CODEC.fieldOf("state").xmap(SimpleStateProvider::new, provider -> provider.state);
    private final BlockState state;

    /**
     * Protected, so code outside the package builds one through BlockStateProvider.simple, which
     * passes the block's default state.
     */
    protected SimpleStateProvider(BlockState state) {
        this.state = state;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        return this.state;
    }

    @Override
    protected MapCodec<? extends BlockStateProvider> codec() {
        return CODEC;
    }
}
