// Stand-in for Minecraft's RarityFilter: keeps a position once in "chance" times.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Keeps the incoming position with probability 1/chance and drops it otherwise. Data form:
 * {"chance": n}.
 */
public class RarityFilter extends PlacementModifier {
    public static final MapCodec<RarityFilter> CODEC = Codec.INT.fieldOf("chance").xmap(RarityFilter::new, filter -> filter.chance);
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // With chance 4, the position is kept when the float falls below 0.25, about one time in
        // four. Chance 1 always keeps it, because nextFloat stays below 1. Chance 0 divides to
        // infinity and also always keeps it.
        return random.nextFloat() < 1.0F / (float) this.chance ? Stream.of(pos) : Stream.empty();
    }

    @Override
    protected MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }
}
