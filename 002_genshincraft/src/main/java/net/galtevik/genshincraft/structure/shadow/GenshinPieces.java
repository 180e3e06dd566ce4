/*
 * Registers the hypostasis altar's structure piece type once, when the class loads, under the
 * genshincraft namespace with HypostasisAltarPiece's constructor as its factory.
 */
package net.galtevik.genshincraft.structure.shadow;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3773;
import net.minecraft.class_7923;

public class GenshinPieces {
    static final class_3773 hypostasis_altar = register("hypostasis_altar", (class_3773.class_6616) HypostasisAltarPiece::new);

    private static class_3773 register(String name, class_3773 pieceType) {
        return class_2378.method_10230(class_7923.field_41146, class_2960.method_60655("genshincraft", name), pieceType);
    }

    /**
     * Calling it just forces the static registration above to run.
     */
    public static void init() {}
}
