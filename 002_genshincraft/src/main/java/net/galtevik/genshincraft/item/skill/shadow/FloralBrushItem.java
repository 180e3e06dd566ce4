/*
 * Dendro elemental-skill item: each instance builds a FloralBrush, and DendroSkill supplies the
 * name color.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.FloralBrush;

public class FloralBrushItem extends ElementalSkillItem implements DendroSkill {

    public FloralBrushItem() {
        super(Element.Type.Dendro, new FloralBrush());
    }
}
