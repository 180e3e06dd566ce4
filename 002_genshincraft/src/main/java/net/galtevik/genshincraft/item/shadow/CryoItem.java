/*
 * Element item built from settings given 64 through method_7889. Its name color is the fixed
 * integer 8054752, and its element type is the ordinal of Element.Type.Cryo, so reordering that
 * enum changes the returned number.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public class CryoItem extends ElementItem {
    public CryoItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(8054752);
    }

    @Override
    public int getElementType() {
        return Element.Type.Cryo.ordinal();
    }
}
