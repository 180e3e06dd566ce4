/*
 * Anemo elemental-burst item whose constructor creates a KazuhaSlash; AnemoSkill supplies the name
 * color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.KazuhaSlash;

public class KazuhaSlashItem extends ElementalBurstItem implements AnemoSkill {

    public KazuhaSlashItem() {
        super(Element.Type.Anemo, new KazuhaSlash());
    }
}
