/*
 * Anemo burst item owning one KazuhaSlash, which start() runs; AnemoSkill supplies its name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.KazuhaSlash;

public class KazuhaSlashItem extends ElementalBurstItem implements AnemoSkill {
    public KazuhaSlashItem() {
        super(Element.Type.Anemo, new KazuhaSlash());
    }
}
