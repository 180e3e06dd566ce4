// Stand-in for Minecraft's StructureTemplate: only the members this project calls; a saved block
// layout (size, palette, blocks) placed at a position through the settings' processors. The
// stand-in places templates unturned and unmirrored (the project's are).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

public class StructureTemplate {
    private final List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
    /**
     * Until load runs, the size is zero and there are no blocks, so the template places nothing.
     */
    private Vec3i size = Vec3i.ZERO;

    public Vec3i getSize() {
        return this.size;
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos startPos) {
        return this.getBoundingBox(startPos, settings.getRotation(), BlockPos.ZERO, settings.getMirror());
    }

    // The real method turns and mirrors the box around the pivot; the stand-in keeps it unturned.
    public BoundingBox getBoundingBox(BlockPos startPos, Rotation rotation, BlockPos pivotPos, Mirror mirror) {
        // The max corner is inclusive. Size (5, 3, 4) at (10, 64, 20) gives (10, 64, 20) to (14,
        // 66, 23). A zero size gives a max one below the min.
        return new BoundingBox(startPos.getX(), startPos.getY(), startPos.getZ(), startPos.getX() + this.size.getX() - 1, startPos.getY() + this.size.getY() - 1, startPos.getZ() + this.size.getZ() - 1);
    }

    /**
     * The template's saved form: "size" [x, y, z], "palette" (block states), "blocks" ({"pos":
     * [x, y, z], "state": palette index, "nbt": the block entity's data}). The game reads block
     * ids through a holder getter; the stand-in reads the states with their codec.
     */
    public void load(CompoundTag tag) {
        // Cleared first so that loading twice does not stack two sets of blocks.
        this.blocks.clear();
        ListTag size = tag.getList("size", Tag.TAG_INT);
        this.size = new Vec3i(intAt(size, 0), intAt(size, 1), intAt(size, 2));
        ListTag palette = tag.getList("palette", Tag.TAG_COMPOUND);
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.size(); i++) {
            // A palette entry that cannot be parsed throws and fails the whole load.
            states.add(BlockState.CODEC.parse(NbtOps.INSTANCE, palette.getCompound(i)).getOrThrow(message -> new IllegalStateException("Couldn't read a block state of a template: " + message)));
        }
        ListTag blocks = tag.getList("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.getCompound(i);
            ListTag pos = block.getList("pos", Tag.TAG_INT);
            // With no "nbt" compound, nbt stays null. Callers of filterBlocks test for that.
            CompoundTag nbt = block.contains("nbt", Tag.TAG_COMPOUND) ? block.getCompound("nbt") : null;
            // "state" is an index into the palette, so an index past its end throws.
            this.blocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)), states.get(block.getInt("state")), nbt));
        }
    }

    private static int intAt(ListTag list, int index) {
        // A coordinate that is not numeric reads as 0.
        return list.get(index) instanceof NumericTag number ? number.getAsInt() : 0;
    }

    /** Each block, at the position plus its own, through the processors, inside the settings' box. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        // False means no blocks. TemplateStructurePiece then skips the data markers.
        if (this.blocks.isEmpty()) {
            return false;
        }
        // A null box places every block.
        BoundingBox box = settings.getBoundingBox();
        for (StructureTemplate.StructureBlockInfo block : this.blocks) {
            // Block positions are offsets from pos, with no rotation or mirror applied.
            StructureTemplate.StructureBlockInfo placed = new StructureTemplate.StructureBlockInfo(pos.offset(block.pos().getX(), block.pos().getY(), block.pos().getZ()), block.state(), block.nbt());
            for (StructureProcessor processor : settings.getProcessors()) {
                // Each processor gets what the one before it returned.
                placed = processor.processBlock(level, pos, pivot, block, placed, settings);
                if (placed == null) {
                    break;
                }
            }
            // The box is tested after the processors, so the position a processor gives decides
            // whether the block falls inside.
            if (placed != null && (box == null || box.isInside(placed.pos()))) {
                level.setBlock(placed.pos(), placed.state(), flags);
            }
        }
        // True even when the box clipped away every block.
        return true;
    }

    /** The template's blocks of one kind, at their places in the world. */
    public List<StructureTemplate.StructureBlockInfo> filterBlocks(BlockPos pos, StructurePlaceSettings settings, Block block) {
        List<StructureTemplate.StructureBlockInfo> found = new ArrayList<>();
        for (StructureTemplate.StructureBlockInfo info : this.blocks) {
            // Matches the template's own states before any processor, so blocks a processor would
            // drop are still returned.
            if (info.state().is(block)) {
                found.add(new StructureTemplate.StructureBlockInfo(pos.offset(info.pos().getX(), info.pos().getY(), info.pos().getZ()), info.state(), info.nbt()));
            }
        }
        return found;
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }
}
