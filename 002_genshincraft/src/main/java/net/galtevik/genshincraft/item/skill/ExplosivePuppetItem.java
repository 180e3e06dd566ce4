/*
 * Pyro skill item owning one ExplosivePuppet, which start() runs; PyroSkill supplies its name
 * color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.ExplosivePuppet;

public class ExplosivePuppetItem extends ElementalSkillItem implements PyroSkill {
    public ExplosivePuppetItem() {
        super(Element.Type.Pyro, new ExplosivePuppet());
    }
}
