/*
 * Electro burst item owning one GyoeiNarukamiKariyamaRite instance, which start() runs;
 * ElectroSkill supplies its name color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.skill.GyoeiNarukamiKariyamaRite;

public class GyoeiNarukamiKariyamaRiteItem extends ElementalBurstItem implements ElectroSkill {
    public GyoeiNarukamiKariyamaRiteItem() {
        super(Element.Type.Electro, new GyoeiNarukamiKariyamaRite());
    }
}
