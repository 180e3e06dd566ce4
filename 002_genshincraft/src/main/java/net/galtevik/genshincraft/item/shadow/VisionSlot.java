/*
 * class_1735 subclass that only forwards its constructor and holds the
 * genshincraft:item/empty_vision identifier.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_2960;

public class VisionSlot extends class_1735 {
    protected static final class_2960 EMPTY_VISION = class_2960.method_60655("genshincraft", "item/empty_vision");

    public VisionSlot(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }
}
