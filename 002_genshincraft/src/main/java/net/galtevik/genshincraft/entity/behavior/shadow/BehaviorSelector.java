/*
 * Chooses a behavior for the manager's current tick, or returns null so the next selector is
 * tried.
 */
package net.galtevik.genshincraft.entity.behavior.shadow;

import net.minecraft.class_1308;

public abstract class BehaviorSelector<T extends class_1308> {
    public abstract Behavior<T> select(int ticks);
}
