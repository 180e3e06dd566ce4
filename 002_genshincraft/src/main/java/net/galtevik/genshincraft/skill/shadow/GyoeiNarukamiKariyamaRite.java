/*
 * An Electro burst with cooldown 15 and energy cost 60. On start it clears the vision gen value on
 * the used stack and creates an ElectroEnergyField for the player. The field is created and not
 * kept, so this class holds no per-player state.
 */
package net.galtevik.genshincraft.skill.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.entity.shadow.ElectroEnergyField;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class GyoeiNarukamiKariyamaRite extends ElementalBurst {
    private static final class_2960 icon = class_2960.method_60655("genshincraft","skill/gyoei_narukami_kariyama_rite");
    public GyoeiNarukamiKariyamaRite(){
    }
    @Override
    public class_2960 getIcon() {
        return icon;
    }
    @Override
    public void start(class_3222 player, class_1799 stack) {
        // Gen is zeroed before the field is made. The vision component falls back to
        // VisionContent.EMPTY when the stack lacks one.
        stack.method_57353().method_57830(CustomComponents.VISION, VisionContent.EMPTY).gen = 0.0f;
        new ElectroEnergyField(player);
    }
    @Override
    public float getCD() {
        return 15.0f;
    }
    @Override
    public int getEnergyCost() {
        return 60;
    }
    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Electro,1.0f, Element.getDelta(1.0f));
    }
    @Override
    public class_2561 getName() {
        return class_2561.method_43470("[").method_27696(class_2583.field_24360.method_36139(new Electro().getColor())).method_10852(class_2561.method_43471("item.genshincraft.gyoei_narukami_kariyama_rite")).method_27693("]");
    }
}
