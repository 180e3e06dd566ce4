/*
 * Chooses a behavior for the manager's current tick, or returns null to let the next selector try.
 */
package net.galtevik.genshincraft.entity.behavior;

import net.minecraft.world.entity.Mob;

public abstract class BehaviorSelector<T extends Mob> {
    public abstract Behavior<T> select(int ticks);
}
