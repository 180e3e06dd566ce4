/*
 * Anemo burst item owning one ForbiddenCreationIsomer75TypeII instance that start() runs;
 * AnemoSkill supplies its name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.ForbiddenCreationIsomer75TypeII;

public class ForbiddenCreationIsomer75TypeIIItem extends ElementalBurstItem implements AnemoSkill {
    public ForbiddenCreationIsomer75TypeIIItem() {
        super(Element.Type.Anemo, new ForbiddenCreationIsomer75TypeII());
    }
}
