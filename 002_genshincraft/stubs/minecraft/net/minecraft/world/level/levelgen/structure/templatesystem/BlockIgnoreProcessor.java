// Stand-in for Minecraft's BlockIgnoreProcessor: only the members this project calls; leaves out
// the blocks it names (such as structure blocks).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * Processor that drops every template block whose block is in a fixed list. The shared
 * STRUCTURE_BLOCK instance drops structure blocks.
 */
public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor STRUCTURE_BLOCK = new BlockIgnoreProcessor(ImmutableList.of(Blocks.STRUCTURE_BLOCK));
    private final ImmutableList<Block> toIgnore;

    public BlockIgnoreProcessor(List<Block> toIgnore) {
        // Copied into an immutable list, so later changes to the caller's list do not change what
        // is dropped.
        this.toIgnore = ImmutableList.copyOf(toIgnore);
    }

    @Nullable
    @Override
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader level, BlockPos offset, BlockPos pos, StructureTemplate.StructureBlockInfo blockInfo, StructureTemplate.StructureBlockInfo relativeBlockInfo, StructurePlaceSettings settings) {
        // Tests relativeBlockInfo, which carries any changes made by the processors before this
        // one, rather than the raw blockInfo. Returning null makes StructureTemplate.placeInWorld
        // stop running the processors and skip the block.
        return this.toIgnore.contains(relativeBlockInfo.state().getBlock()) ? null : relativeBlockInfo;
    }
}
