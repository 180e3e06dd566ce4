// Stand-in for Minecraft's StructurePieceType: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public interface StructurePieceType {
    interface StructureTemplateType extends StructurePieceType {
        /**
         * Rebuilds a template piece from its saved tag, using the manager to fetch its template.
         */
        StructurePiece load(StructureTemplateManager structureTemplateManager, CompoundTag tag);
    }
}
