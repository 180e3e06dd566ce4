/*
 * Anemo elemental-skill item whose constructor builds a fresh Chihayaburu per item and takes its
 * name color from AnemoSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.Chihayaburu;

public class ChihayaburuItem extends ElementalSkillItem implements AnemoSkill {

    public ChihayaburuItem() {
        super(Element.Type.Anemo, new Chihayaburu());
    }
}
