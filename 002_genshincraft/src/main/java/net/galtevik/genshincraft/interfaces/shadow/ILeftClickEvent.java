/*
 * Callback given a class_746 player, an item stack and a class_1937 level; it returns nothing.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_746;

public interface ILeftClickEvent {

    void onClick(class_746 player, class_1799 stack, class_1937 level);
}
