/*
 * Cryo elemental-skill item wrapping a fresh Frostgnaw, colored through CryoSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.Frostgnaw;

public class FrostgnawItem extends ElementalSkillItem implements CryoSkill {

    public FrostgnawItem() {
        super(Element.Type.Cryo, new Frostgnaw());
    }
}
