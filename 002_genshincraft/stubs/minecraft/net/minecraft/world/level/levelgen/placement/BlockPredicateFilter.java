// Stand-in for Minecraft's BlockPredicateFilter: keeps a position where the predicate holds.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

/**
 * Keeps the incoming position unchanged when the predicate holds there in the context's level, and
 * drops it otherwise. It never moves a position or adds more.
 */
public class BlockPredicateFilter extends PlacementModifier {
    /**
     * Data form: {"predicate": block predicate}. The constructor is private, so instances come
     * only from this codec.
     */
    public static final MapCodec<BlockPredicateFilter> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BlockPredicate.CODEC.fieldOf("predicate").forGetter(filter -> filter.predicate)
    ).apply(instance, BlockPredicateFilter::new));
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // The predicate is tested at the position itself, so a filter placed after a heightmap
        // step tests the surface block rather than the chunk corner.
        return this.predicate.test(context.getLevel(), pos) ? Stream.of(pos) : Stream.empty();
    }

    @Override
    protected MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }
}
