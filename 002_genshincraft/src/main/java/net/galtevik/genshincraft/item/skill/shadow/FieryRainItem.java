/*
 * Pyro elemental-burst item wrapping a new FieryRain; PyroSkill provides only the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.FieryRain;

public class FieryRainItem extends ElementalBurstItem implements PyroSkill {

    public FieryRainItem() {
        super(Element.Type.Pyro, new FieryRain());
    }
}
