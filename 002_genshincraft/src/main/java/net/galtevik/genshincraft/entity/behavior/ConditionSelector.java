/*
 * Offers its one fixed behavior only when the predicate accepts the manager's tick count.
 * Otherwise it returns null, so the manager moves on to the next selector.
 */
package net.galtevik.genshincraft.entity.behavior;

import java.util.function.IntPredicate;

import net.minecraft.world.entity.Mob;

public class ConditionSelector<T extends Mob> extends BehaviorSelector<T> {
    private final Behavior<T> behavior;
    public final IntPredicate condition;

    public ConditionSelector(Behavior<T> behavior, IntPredicate condition) {
        this.behavior = behavior;
        this.condition = condition;
    }

    @Override
    public Behavior<T> select(int ticks) {
        return condition.test(ticks) ? behavior : null;
    }
}
