/*
 * Cryo elemental-burst item that builds its own GlacialWaltz; CryoSkill supplies only the name
 * color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.GlacialWaltz;

public class GlacialWaltzItem extends ElementalBurstItem implements CryoSkill {

    public GlacialWaltzItem() {
        super(Element.Type.Cryo, new GlacialWaltz());
    }
}
