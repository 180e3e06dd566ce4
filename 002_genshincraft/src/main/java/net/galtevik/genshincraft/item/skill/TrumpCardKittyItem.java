/*
 * Dendro burst item owning one TrumpCardKitty, which start() runs; DendroSkill supplies its name
 * color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.TrumpCardKitty;

public class TrumpCardKittyItem extends ElementalBurstItem implements DendroSkill {
    public TrumpCardKittyItem() {
        super(Element.Type.Dendro, new TrumpCardKitty());
    }
}
