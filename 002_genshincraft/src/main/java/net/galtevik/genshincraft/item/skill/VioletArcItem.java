/*
 * Electro skill item owning one VioletArc that start() runs; ElectroSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.VioletArc;

public class VioletArcItem extends ElementalSkillItem implements ElectroSkill {
    public VioletArcItem() {
        super(Element.Type.Electro, new VioletArc());
    }
}
