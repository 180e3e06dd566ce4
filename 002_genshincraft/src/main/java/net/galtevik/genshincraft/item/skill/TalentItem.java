/*
 * Sealed root of the two talent item kinds, tagged as ElementalInfusionMenu.BlockedItem, holding
 * an element type and an abstract start() hook.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.minecraft.world.item.Item;

public abstract sealed class TalentItem extends Item implements ElementalInfusionMenu.BlockedItem permits ElementalSkillItem, ElementalBurstItem {
    public final Element.Type type;

    public TalentItem(Element.Type type) {
        // Stack size one makes each talent item occupy a whole slot alone.
        super(new Item.Properties().stacksTo(1));
        this.type = type;
    }

    public abstract void start();
}
