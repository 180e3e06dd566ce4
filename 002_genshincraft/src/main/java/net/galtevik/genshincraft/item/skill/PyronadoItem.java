/*
 * Pyro burst item owning one Pyronado that start() runs; PyroSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.Pyronado;

public class PyronadoItem extends ElementalBurstItem implements PyroSkill {
    public PyronadoItem() {
        super(Element.Type.Pyro, new Pyronado());
    }
}
