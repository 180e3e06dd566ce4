/*
 * Electro elemental-burst item holding its own LightningRose, with the name color from
 * ElectroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.LightningRose;

public class LightningRoseItem extends ElementalBurstItem implements ElectroSkill {

    public LightningRoseItem() {
        super(Element.Type.Electro, new LightningRose());
    }
}
