/*
 * Anemo skill item that builds its own Chihayaburu; AnemoSkill supplies the fixed name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.Chihayaburu;

public class ChihayaburuItem extends ElementalSkillItem implements AnemoSkill {
    public ChihayaburuItem() {
        super(Element.Type.Anemo, new Chihayaburu());
    }
}
