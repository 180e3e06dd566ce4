/*
 * Hydro burst item owning one Raincutter that start() runs; HydroSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.Raincutter;

public class RaincutterItem extends ElementalBurstItem implements HydroSkill {
    public RaincutterItem() {
        super(Element.Type.Hydro, new Raincutter());
    }
}
