/*
 * Hydro elemental-skill item holding a fresh FatalRainscreen, with its name color taken from
 * HydroSkill.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.FatalRainscreen;

public class FatalRainscreenItem extends ElementalSkillItem implements HydroSkill {

    public FatalRainscreenItem() {
        super(Element.Type.Hydro, new FatalRainscreen());
    }
}
