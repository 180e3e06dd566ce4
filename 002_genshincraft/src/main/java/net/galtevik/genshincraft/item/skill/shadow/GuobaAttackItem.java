/*
 * Pyro elemental-skill item holding a new GuobaAttack, with name color from PyroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.GuobaAttack;

public class GuobaAttackItem extends ElementalSkillItem implements PyroSkill {

    public GuobaAttackItem() {
        super(Element.Type.Pyro, new GuobaAttack());
    }
}
