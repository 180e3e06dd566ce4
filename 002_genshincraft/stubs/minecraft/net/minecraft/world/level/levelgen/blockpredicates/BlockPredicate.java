// Stand-in for Minecraft's BlockPredicate: only the members this project calls.
package net.minecraft.world.level.levelgen.blockpredicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

// The real factories return typed, serializable predicates; the stand-in returns plain lambdas
// over the same checks. Read from data are the kinds its data files use (matching_blocks,
// would_survive, all_of).
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    // Data form: {"type": id, ...its fields}. The game keeps the types in a registry; the stand-in
    // names the ones read here.
    Codec<BlockPredicate> CODEC = ResourceLocation.CODEC.<MapCodec<? extends BlockPredicate>>flatXmap(
            id -> Optional.<MapCodec<? extends BlockPredicate>>ofNullable(DataPredicates.TYPES.get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown block predicate type " + id)),
            codec -> DataPredicates.TYPES.entrySet().stream().filter(entry -> entry.getValue() == codec).findFirst().map(entry -> DataResult.success(entry.getKey())).orElseGet(() -> DataResult.error(() -> "Unknown block predicate type")))
            .dispatch(BlockPredicate::codec, codec -> codec);

    /** How a predicate read from data is written back; a predicate made in code is not. */
    default MapCodec<? extends BlockPredicate> codec() {
        // Predicates from the factories below keep this default, so encoding one of them fails
        // with this exception.
        throw new UnsupportedOperationException("Only predicates read from data are written");
    }

    static BlockPredicate allOf(BlockPredicate... predicates) {
        // List.of copies the array and rejects null elements.
        List<BlockPredicate> list = List.of(predicates);
        // An empty list matches every position. Evaluation stops at the first predicate that
        // fails.
        return (level, pos) -> list.stream().allMatch(p -> p.test(level, pos));
    }

    static BlockPredicate matchesBlocks(Block... blocks) {
        List<Block> list = List.of(blocks);
        // Compares the block only and ignores its properties. With no blocks it never matches.
        return (level, pos) -> list.contains(level.getBlockState(pos).getBlock());
    }

    static BlockPredicate matchesTag(Vec3i offset, TagKey<Block> tag) {
        // The tag is checked on the moved position. For example, offset (0, -1, 0) tests the block
        // below.
        return (level, pos) -> level.getBlockState(new BlockPos(pos.getX() + offset.getX(), pos.getY() + offset.getY(), pos.getZ() + offset.getZ())).is(tag);
    }

    static BlockPredicate matchesFluids(Fluid... fluids) {
        List<Fluid> list = List.of(fluids);
        // Compares only the fluid type of the fluid state at the position.
        return (level, pos) -> list.contains(level.getFluidState(pos).getType());
    }

    static BlockPredicate unobstructed() {
        // Always true. No block or entity is checked.
        return (level, pos) -> true;
    }
}
