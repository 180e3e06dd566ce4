/*
 * Plain item with no behaviour of its own beyond rarity class_1814.field_8903.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class SanctifyingUnction extends class_1792 {
    public SanctifyingUnction() {
        super(new class_1792.class_1793().method_7894(class_1814.field_8903));
    }
}
