/*
 * Hydro elemental-burst item wrapping a new Raincutter, colored via HydroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.Raincutter;

public class RaincutterItem extends ElementalBurstItem implements HydroSkill {

    public RaincutterItem() {
        super(Element.Type.Hydro, new Raincutter());
    }
}
