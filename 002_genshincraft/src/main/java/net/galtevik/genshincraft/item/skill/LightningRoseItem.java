/*
 * Electro burst item owning one LightningRose, which start() runs; ElectroSkill supplies its name
 * color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.LightningRose;

public class LightningRoseItem extends ElementalBurstItem implements ElectroSkill {
    public LightningRoseItem() {
        super(Element.Type.Electro, new LightningRose());
    }
}
