/*
 * Cryo elemental-burst item wrapping a new CloudPartingStar; CryoSkill here only contributes the
 * name color, not skill behavior.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.CloudPartingStar;

public class CloudPartingStarItem extends ElementalBurstItem implements CryoSkill {

    public CloudPartingStarItem() {
        super(Element.Type.Cryo, new CloudPartingStar());
    }
}
