/*
 * Registers the hypostasis altar piece type under genshincraft:hypostasis_altar, bound to the
 * piece constructor that reads saved NBT. The empty init() triggers that static registration.
 */
package net.galtevik.genshincraft.structure;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class GenshinPieces {

    /**
     * The cast picks the StructureTemplateType form, so the reference resolves to the (manager,
     * tag) constructor.
     */
    static final StructurePieceType hypostasis_altar = register("hypostasis_altar", (StructurePieceType.StructureTemplateType) HypostasisAltarPiece::new);

    private static StructurePieceType register(String key, StructurePieceType type) {
        return Registry.register(BuiltInRegistries.STRUCTURE_PIECE, ResourceLocation.fromNamespaceAndPath("genshincraft", key), type);
    }

    public static void init() {
    }
}
