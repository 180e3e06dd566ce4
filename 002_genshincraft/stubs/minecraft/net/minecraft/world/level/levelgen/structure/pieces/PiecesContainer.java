// Stand-in for Minecraft's PiecesContainer: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

/**
 * Record holding a structure's finished pieces, with a way to get the box that covers all of them.
 */
public record PiecesContainer(List<StructurePiece> pieces) {
    /**
     * Takes the smallest min and the largest max on each axis over the pieces' boxes. For example,
     * pieces (0,0,0)-(4,4,4) and (2,-3,6)-(8,1,9) give (0,-3,0)-(8,4,9). With no pieces the loop
     * is skipped, so each min stays Integer.MAX_VALUE and each max stays Integer.MIN_VALUE.
     */
    public BoundingBox calculateBoundingBox() {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (StructurePiece piece : this.pieces) {
            BoundingBox box = piece.getBoundingBox();
            minX = Math.min(minX, box.minX());
            minY = Math.min(minY, box.minY());
            minZ = Math.min(minZ, box.minZ());
            maxX = Math.max(maxX, box.maxX());
            maxY = Math.max(maxY, box.maxY());
            maxZ = Math.max(maxZ, box.maxZ());
        }
        return new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
