/*
 * Pyro burst item owning one FieryRain that start() runs; PyroSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.FieryRain;

public class FieryRainItem extends ElementalBurstItem implements PyroSkill {
    public FieryRainItem() {
        super(Element.Type.Pyro, new FieryRain());
    }
}
