/*
 * Electro elemental-skill item; the constructor builds a SanctifyingRing and ElectroSkill gives
 * the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.SanctifyingRing;

public class SanctifyingRingItem extends ElementalSkillItem implements ElectroSkill {

    public SanctifyingRingItem() {
        super(Element.Type.Electro, new SanctifyingRing());
    }
}
