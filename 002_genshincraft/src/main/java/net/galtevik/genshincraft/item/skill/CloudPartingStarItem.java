/*
 * Cryo burst item owning a CloudPartingStar instance; tooltip shows the burst label, CryoSkill
 * sets color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.CloudPartingStar;

public class CloudPartingStarItem extends ElementalBurstItem implements CryoSkill {
    public CloudPartingStarItem() {
        super(Element.Type.Cryo, new CloudPartingStar());
    }
}
