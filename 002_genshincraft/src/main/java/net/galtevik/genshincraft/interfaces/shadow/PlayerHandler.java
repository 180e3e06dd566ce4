/*
 * Player hook: onAttack and onTick default to no-ops, removed must be implemented.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_1297;

public interface PlayerHandler {

	default void onAttack(class_1297 entity) {}

	default void onTick() {}

	boolean removed();
}
