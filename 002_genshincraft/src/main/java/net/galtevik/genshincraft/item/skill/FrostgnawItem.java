/*
 * Cryo skill item owning one Frostgnaw that start() runs; CryoSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.Frostgnaw;

public class FrostgnawItem extends ElementalSkillItem implements CryoSkill {
    public FrostgnawItem() {
        super(Element.Type.Cryo, new Frostgnaw());
    }
}
