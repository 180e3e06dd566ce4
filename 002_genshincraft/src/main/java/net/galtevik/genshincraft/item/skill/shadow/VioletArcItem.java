/*
 * Electro elemental-skill item wrapping a fresh VioletArc, colored by ElectroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.VioletArc;

public class VioletArcItem extends ElementalSkillItem implements ElectroSkill {

    public VioletArcItem() {
        super(Element.Type.Electro, new VioletArc());
    }
}
