/*
 * Element item built from settings given 64 through method_7889. Its name color is the fixed
 * integer 7600588, and its element type is the ordinal of Element.Type.Anemo, so reordering that
 * enum changes the returned number.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public class AnemoItem extends ElementItem {
    public AnemoItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(7600588);
    }

    @Override
    public int getElementType() {
        return Element.Type.Anemo.ordinal();
    }
}
