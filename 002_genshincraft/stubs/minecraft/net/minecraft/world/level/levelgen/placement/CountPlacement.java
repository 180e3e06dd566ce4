// Stand-in for Minecraft's CountPlacement: the position, "count" times (a constant count here).
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Repeats the incoming position count times without moving it. The feature is tried that many
 * times at the same spot unless a later modifier, such as in_square, spreads the copies.
 */
public class CountPlacement extends PlacementModifier {
    /**
     * Data form: {"count": n}, a plain integer with no random range.
     */
    public static final MapCodec<CountPlacement> CODEC = Codec.INT.fieldOf("count").xmap(CountPlacement::new, placement -> placement.count);
    private final int count;

    private CountPlacement(int count) {
        this.count = count;
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // A count of 3 gives pos, pos, pos. A count of 0 or a negative count gives an empty range,
        // so no positions.
        return IntStream.range(0, this.count).mapToObj(i -> pos);
    }

    @Override
    protected MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }
}
