/*
 * Sealed base for exactly two item kinds, burst and skill, that records the element type and makes
 * each item unstackable.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.minecraft.class_1792;

public abstract sealed class TalentItem extends class_1792 implements ElementalInfusionMenu.BlockedItem permits ElementalBurstItem, ElementalSkillItem {
    /**
     * Public and final, so readers can check the element directly; it never changes after
     * construction.
     */
    public final Element.Type type;

    public TalentItem(Element.Type type) {
        // Max count 1 keeps every stack to a single item.
        super(new class_1792.class_1793().method_7889(1));
        this.type = type;
    }

    public abstract void start();
}
