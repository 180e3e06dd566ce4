/*
 * Cryo skill item owning one ChonghuasLayeredFrost instance, which start() forwards to; CryoSkill
 * supplies its color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.ChonghuasLayeredFrost;

public class ChonghuasLayeredFrostItem extends ElementalSkillItem implements CryoSkill {
    public ChonghuasLayeredFrostItem() {
        super(Element.Type.Cryo, new ChonghuasLayeredFrost());
    }
}
