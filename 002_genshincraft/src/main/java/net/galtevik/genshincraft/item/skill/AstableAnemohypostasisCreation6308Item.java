/*
 * Anemo skill item wrapping a new AstableAnemohypostasisCreation6308 instance; start() runs it,
 * and the AnemoSkill mixin supplies the name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.AstableAnemohypostasisCreation6308;

public class AstableAnemohypostasisCreation6308Item extends ElementalSkillItem implements AnemoSkill {
    public AstableAnemohypostasisCreation6308Item() {
        super(Element.Type.Anemo, new AstableAnemohypostasisCreation6308());
    }
}
