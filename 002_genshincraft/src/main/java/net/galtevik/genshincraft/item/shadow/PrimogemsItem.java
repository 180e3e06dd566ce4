/*
 * Defines an item that stacks to 64 with rarity field_8904. Its only added behavior is the fixed
 * name color 0xFFB915, which is the same value the primogems_stick entry in MiscItems uses.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_5251;

public class PrimogemsItem extends class_1792 implements ICustomNameColor {
    public PrimogemsItem() {
        super(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8904));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(0xFFB915);
    }
}
