/*
 * Geo burst item owning one Starshatter that start() runs; GeoSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.Starshatter;

public class StarshatterItem extends ElementalBurstItem implements GeoSkill {
    public StarshatterItem() {
        super(Element.Type.Geo, new Starshatter());
    }
}
