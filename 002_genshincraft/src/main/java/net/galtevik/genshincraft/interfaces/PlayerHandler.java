/*
 * Hooks attached to a player: attack and tick default to no-ops, and only removed() must be
 * implemented.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.world.entity.Entity;

public interface PlayerHandler {
    default void onAttack(Entity entity) {}

    default void onTick() {}

    boolean removed();
}
