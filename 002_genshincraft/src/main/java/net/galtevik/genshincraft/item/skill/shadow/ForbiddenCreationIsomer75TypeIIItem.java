/*
 * Anemo elemental-burst item; the constructor creates its own ForbiddenCreationIsomer75TypeII, and
 * AnemoSkill contributes only the name color despite its name.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.ForbiddenCreationIsomer75TypeII;

public class ForbiddenCreationIsomer75TypeIIItem extends ElementalBurstItem implements AnemoSkill {

    public ForbiddenCreationIsomer75TypeIIItem() {
        super(Element.Type.Anemo, new ForbiddenCreationIsomer75TypeII());
    }
}
