// Stand-in for Minecraft's StructureTemplate: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private Vec3i size = Vec3i.ZERO;

    public Vec3i getSize() {
        return this.size;
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos startPos) {
        return this.getBoundingBox(startPos, settings.getRotation(), BlockPos.ZERO, settings.getMirror());
    }

    // The real method turns and mirrors the box around the pivot; the stand-in keeps it unturned.
    public BoundingBox getBoundingBox(BlockPos startPos, Rotation rotation, BlockPos pivotPos, Mirror mirror) {
        return new BoundingBox(startPos.getX(), startPos.getY(), startPos.getZ(), startPos.getX() + this.size.getX() - 1, startPos.getY() + this.size.getY() - 1, startPos.getZ() + this.size.getZ() - 1);
    }
}
