/*
 * Electro skill item owning one SanctifyingRing, which start() runs; ElectroSkill supplies its
 * name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.SanctifyingRing;

public class SanctifyingRingItem extends ElementalSkillItem implements ElectroSkill {
    public SanctifyingRingItem() {
        super(Element.Type.Electro, new SanctifyingRing());
    }
}
