/*
 * Wraps one ElementalBurst as an item: the constructor passes the element type up to TalentItem
 * and keeps the burst, start() forwards to that burst, and the tooltip adds a single formatted
 * line from the "tooltip.element_burst" translation key.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public abstract non-sealed class ElementalBurstItem extends TalentItem {

    // Set once at construction; get() and start() both reach this same burst instance.
    private final ElementalBurst content;

    public ElementalBurstItem(Element.Type type, ElementalBurst content) {
        super(type);
        this.content = content;
    }

    public ElementalBurst get() {
        return content;
    }

    @Override
    public void start() {
        content.start();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
        list.add(class_2561.method_43471("tooltip.element_burst").method_27692(class_124.field_1054));
    }
}
