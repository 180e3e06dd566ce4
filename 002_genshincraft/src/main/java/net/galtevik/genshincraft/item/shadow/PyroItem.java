/*
 * Defines an ElementItem that stacks to 64, reports a fixed name color, and names its element by
 * the ordinal of Element.Type.Pyro.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public class PyroItem extends ElementItem {
    public PyroItem() {
        super(new class_1792.class_1793().method_7889(64));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(0xFEA76C);
    }

    @Override
    public int getElementType() {
        // The ordinal depends on the declaration order of Element.Type, so reordering that enum
        // changes the value returned here.
        return Element.Type.Pyro.ordinal();
    }
}
