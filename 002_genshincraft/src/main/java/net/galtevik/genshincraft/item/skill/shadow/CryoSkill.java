/*
 * Returns one fixed name color whatever the stack is; 0x7ae7e0 splits into red 0x7a, green 0xe7,
 * blue 0xe0.
 */
package net.galtevik.genshincraft.item.skill.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public interface CryoSkill extends ICustomNameColor {
    @Override
    default class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(0x7ae7e0);
    }
}
