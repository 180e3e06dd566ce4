/*
 * Geo elemental-skill item wrapping a new JadeScreen, colored through GeoSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.JadeScreen;

public class JadeScreenItem extends ElementalSkillItem implements GeoSkill {

    public JadeScreenItem() {
        super(Element.Type.Geo, new JadeScreen());
    }
}
