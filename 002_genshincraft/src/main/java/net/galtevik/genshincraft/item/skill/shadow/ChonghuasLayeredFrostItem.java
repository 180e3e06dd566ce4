/*
 * Cryo elemental-skill item; each item instance gets its own ChonghuasLayeredFrost, and CryoSkill
 * provides the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.ChonghuasLayeredFrost;

public class ChonghuasLayeredFrostItem extends ElementalSkillItem implements CryoSkill {

    public ChonghuasLayeredFrostItem() {
        super(Element.Type.Cryo, new ChonghuasLayeredFrost());
    }
}
