// Part of the BlockPredicate stand-in (not a class of the game): the kinds of predicate its data
// files are read into, the game's MatchingBlocksPredicate, WouldSurvivePredicate and AllOfPredicate.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Maps the three predicate type ids read from data to their codecs and holds the records they
 * decode into. BlockPredicate.CODEC looks an id up in TYPES to read, and to write finds the id
 * whose codec is the very same object. Each record returns its own CODEC from codec(), which is
 * what lets a predicate read from data be written back. AllOf reads its list through
 * BlockPredicate.CODEC, so nested predicates of these kinds decode recursively.
 */
final class DataPredicates {
    /**
     * Ids sit in the default namespace; Map.of rejects duplicate keys, and writing matches codecs
     * by identity, so each codec must appear under exactly one id.
     */
    static final Map<ResourceLocation, MapCodec<? extends BlockPredicate>> TYPES = Map.of(
            ResourceLocation.withDefaultNamespace("matching_blocks"), MatchingBlocks.CODEC,
            ResourceLocation.withDefaultNamespace("would_survive"), WouldSurvive.CODEC,
            ResourceLocation.withDefaultNamespace("all_of"), AllOf.CODEC);

    private DataPredicates() {
    }

    /** The block at the position (moved by the offset) is one of the blocks. */
    record MatchingBlocks(List<Integer> offset, HolderSet<Block> blocks) implements BlockPredicate {
        /**
         * The offset must be a list of exactly three ints and defaults to [0, 0, 0], the position
         * itself; blocks is required.
         */
        static final MapCodec<MatchingBlocks> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.INT.listOf(3, 3).optionalFieldOf("offset", List.of(0, 0, 0)).forGetter(MatchingBlocks::offset),
                RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf("blocks").forGetter(MatchingBlocks::blocks)
        ).apply(instance, MatchingBlocks::new));

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            // Example: offset [0, -1, 0] tests the block just below pos. Membership is checked by
            // the block's built-in registry holder, so any state of a listed block matches.
            return this.blocks.contains(level.getBlockState(pos.offset(this.offset.get(0), this.offset.get(1), this.offset.get(2))).getBlock().builtInRegistryHolder());
        }

        @Override
        public MapCodec<? extends BlockPredicate> codec() {
            return CODEC;
        }
    }

    /** The state could stand at the position. */
    record WouldSurvive(BlockState state) implements BlockPredicate {
        static final MapCodec<WouldSurvive> CODEC = BlockState.CODEC.fieldOf("state").xmap(WouldSurvive::new, WouldSurvive::state);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            // Asks the state's own survival rule about pos without placing anything.
            return this.state.canSurvive(level, pos);
        }

        @Override
        public MapCodec<? extends BlockPredicate> codec() {
            return CODEC;
        }
    }

    /** Every one of the predicates holds. */
    record AllOf(List<BlockPredicate> predicates) implements BlockPredicate {
        /**
         * Entries are read through BlockPredicate.CODEC, so each may be any kind in TYPES,
         * including another all_of.
         */
        static final MapCodec<AllOf> CODEC = BlockPredicate.CODEC.listOf().fieldOf("predicates").xmap(AllOf::new, AllOf::predicates);

        @Override
        public boolean test(WorldGenLevel level, BlockPos pos) {
            // allMatch stops at the first false, and an empty list yields true.
            return this.predicates.stream().allMatch(predicate -> predicate.test(level, pos));
        }

        @Override
        public MapCodec<? extends BlockPredicate> codec() {
            return CODEC;
        }
    }
}
