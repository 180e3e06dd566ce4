/*
 * Geo skill item owning one JadeScreen that start() runs; GeoSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.JadeScreen;

public class JadeScreenItem extends ElementalSkillItem implements GeoSkill {
    public JadeScreenItem() {
        super(Element.Type.Geo, new JadeScreen());
    }
}
