/*
 * Pyro elemental-skill item; the constructor creates its own ExplosivePuppet and PyroSkill
 * supplies the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.ExplosivePuppet;

public class ExplosivePuppetItem extends ElementalSkillItem implements PyroSkill {

    public ExplosivePuppetItem() {
        super(Element.Type.Pyro, new ExplosivePuppet());
    }
}
