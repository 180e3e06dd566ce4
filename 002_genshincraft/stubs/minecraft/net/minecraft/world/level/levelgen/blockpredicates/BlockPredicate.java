// Stand-in for Minecraft's BlockPredicate: only the members this project calls.
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

// The real factories return typed, serializable predicates; the stand-in returns plain lambdas
// over the same checks.
public interface BlockPredicate extends BiPredicate<WorldGenLevel, BlockPos> {
    static BlockPredicate allOf(BlockPredicate... predicates) {
        List<BlockPredicate> list = List.of(predicates);
        return (level, pos) -> list.stream().allMatch(p -> p.test(level, pos));
    }

    static BlockPredicate matchesBlocks(Block... blocks) {
        List<Block> list = List.of(blocks);
        return (level, pos) -> list.contains(level.getBlockState(pos).getBlock());
    }

    static BlockPredicate matchesTag(Vec3i offset, TagKey<Block> tag) {
        return (level, pos) -> level.getBlockState(new BlockPos(pos.getX() + offset.getX(), pos.getY() + offset.getY(), pos.getZ() + offset.getZ())).is(tag);
    }

    static BlockPredicate matchesFluids(Fluid... fluids) {
        List<Fluid> list = List.of(fluids);
        return (level, pos) -> list.contains(level.getFluidState(pos).getType());
    }

    static BlockPredicate unobstructed() {
        return (level, pos) -> true;
    }
}
