/*
 * Hydro skill item owning one FatalRainscreen, which start() runs; HydroSkill supplies its name
 * color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.FatalRainscreen;

public class FatalRainscreenItem extends ElementalSkillItem implements HydroSkill {
    public FatalRainscreenItem() {
        super(Element.Type.Hydro, new FatalRainscreen());
    }
}
