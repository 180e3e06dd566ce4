/*
 * Sends each `GenshinPieces` registration to NeoForge's deferred `PIECES` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.galtevik.genshincraft.structure.GenshinPieces;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinPieces.class)
public class Pieces {

    @Overwrite
    private static StructurePieceType register(String id, StructurePieceType structurePieceType) {
        GenshinCraftNeoForge.PIECES.register(id, () -> structurePieceType);
        // The piece type is returned immediately so callers can keep it as a constant.
        return structurePieceType;
    }
}
