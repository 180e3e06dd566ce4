/*
 * Pyro elemental-burst item wrapping a fresh Pyronado, colored through PyroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.Pyronado;

public class PyronadoItem extends ElementalBurstItem implements PyroSkill {

    public PyronadoItem() {
        super(Element.Type.Pyro, new Pyronado());
    }
}
