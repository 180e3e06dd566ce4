/*
 * Pyro skill item owning one GuobaAttack that start() runs; PyroSkill sets its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.GuobaAttack;

public class GuobaAttackItem extends ElementalSkillItem implements PyroSkill {
    public GuobaAttackItem() {
        super(Element.Type.Pyro, new GuobaAttack());
    }
}
