/*
 * Declares writeData, which writes the implementer's data into a class_9129 buffer.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_9129;

public interface IExtendMenuProvider {

	void writeData(class_9129 buf);
}
