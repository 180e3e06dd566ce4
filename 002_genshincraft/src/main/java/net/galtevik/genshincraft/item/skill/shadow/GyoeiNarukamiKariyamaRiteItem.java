/*
 * Electro elemental-burst item; each instance gets a fresh GyoeiNarukamiKariyamaRite, and
 * ElectroSkill provides the name color only.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.skill.shadow.GyoeiNarukamiKariyamaRite;

public class GyoeiNarukamiKariyamaRiteItem extends ElementalBurstItem implements ElectroSkill {

    public GyoeiNarukamiKariyamaRiteItem() {
        super(Element.Type.Electro, new GyoeiNarukamiKariyamaRite());
    }
}
