/*
 * Anemo elemental-skill item: the constructor pairs Element.Type.Anemo with its own new
 * AstableAnemohypostasisCreation6308 instance, and AnemoSkill supplies the name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.AstableAnemohypostasisCreation6308;

public class AstableAnemohypostasisCreation6308Item extends ElementalSkillItem implements AnemoSkill {

    public AstableAnemohypostasisCreation6308Item() {
        super(Element.Type.Anemo, new AstableAnemohypostasisCreation6308());
    }
}
