/*
 * Dendro elemental-burst item; each instance creates its own TrumpCardKitty, and DendroSkill
 * supplies the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.TrumpCardKitty;

public class TrumpCardKittyItem extends ElementalBurstItem implements DendroSkill {

    public TrumpCardKittyItem() {
        super(Element.Type.Dendro, new TrumpCardKitty());
    }
}
