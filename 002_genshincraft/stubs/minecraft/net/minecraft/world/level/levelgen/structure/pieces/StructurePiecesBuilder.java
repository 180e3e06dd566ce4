// Stand-in for Minecraft's StructurePiecesBuilder: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

/**
 * Collects pieces in the order they are added and hands them out as a PiecesContainer.
 */
public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) {
        this.pieces.add(piece);
    }

    public PiecesContainer build() {
        // List.copyOf takes a fixed snapshot, so pieces added after build() do not reach
        // containers already built, and a null piece makes the copy throw.
        return new PiecesContainer(List.copyOf(this.pieces));
    }
}
