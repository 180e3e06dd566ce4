/*
 * Copies another item entity's full saved state into a new item entity, and can replace its stack
 * with the result of MasterlessVisionItem.activate.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.item.shadow.MasterlessVisionItem;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_2487;

public class VisionItemEntity extends class_1542 {
    /**
     * Starts at 0 and is not changed by any code in this class.
     */
    byte charge = 0;

    public VisionItemEntity(class_1542 original) {
        super(class_1299.field_6052, original.method_37908());
        this.method_5651(original.method_5647(new class_2487()));
    }

    void activate() {
        // Assumes the held stack's item is a MasterlessVisionItem; any other item makes the cast
        // throw.
        this.method_6979(((MasterlessVisionItem) this.method_6983().method_7909()).activate(this.method_6983()));
    }
}
