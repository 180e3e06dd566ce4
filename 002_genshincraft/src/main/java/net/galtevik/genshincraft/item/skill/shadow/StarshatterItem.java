/*
 * Geo elemental-burst item holding a new Starshatter, colored through GeoSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.Starshatter;

public class StarshatterItem extends ElementalBurstItem implements GeoSkill {

    public StarshatterItem() {
        super(Element.Type.Geo, new Starshatter());
    }
}
