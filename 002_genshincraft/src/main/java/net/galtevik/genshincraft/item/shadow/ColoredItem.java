/*
 * Plain item whose name color is fixed by its constructor and returned for every stack.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public class ColoredItem extends class_1792 implements ICustomNameColor {
    private final class_5251 color;

    public ColoredItem(class_5251 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return color;
    }
}
