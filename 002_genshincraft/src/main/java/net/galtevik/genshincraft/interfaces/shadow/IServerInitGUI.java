/*
 * Initializes the implementer for a given class_3222 player through init.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_3222;

public interface IServerInitGUI {

	void init(class_3222 player);
}
