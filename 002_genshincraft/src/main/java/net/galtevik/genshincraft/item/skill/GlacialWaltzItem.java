/*
 * Cryo burst item owning one GlacialWaltz, which start() runs; CryoSkill supplies its name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.GlacialWaltz;

public class GlacialWaltzItem extends ElementalBurstItem implements CryoSkill {
    public GlacialWaltzItem() {
        super(Element.Type.Cryo, new GlacialWaltz());
    }
}
