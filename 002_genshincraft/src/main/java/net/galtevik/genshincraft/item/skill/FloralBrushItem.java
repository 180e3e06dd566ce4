/*
 * Dendro skill item owning one FloralBrush, which start() runs; DendroSkill supplies its name
 * color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.FloralBrush;

public class FloralBrushItem extends ElementalSkillItem implements DendroSkill {
    public FloralBrushItem() {
        super(Element.Type.Dendro, new FloralBrush());
    }
}
