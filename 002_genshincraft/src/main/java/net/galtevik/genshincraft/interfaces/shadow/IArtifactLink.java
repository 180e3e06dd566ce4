/*
 * Declares quickMove, taking a player and a stack and returning nothing.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface IArtifactLink {

	void quickMove(class_1657 player, class_1799 stack);
}
