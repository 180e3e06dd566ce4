/*
 * Maps an item stack to the class_5251 value for its name color.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_1799;
import net.minecraft.class_5251;

public interface ICustomNameColor {

    class_5251 getCustomNameColor(class_1799 stack);
}
