/*
 * Runs at most one behavior at a time for one class_1308 entity. While idle, each tick asks the
 * selectors in the order they were added and starts the first non-null choice. A behavior stays
 * current while its tick returns true. On false, its then() successor replaces it, or the slot is
 * cleared. Selectors receive the manager's tick counter, while behaviors receive ticks counted
 * from their own start.
 */
package net.galtevik.genshincraft.entity.behavior.shadow;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1308;

public class BehaviorManager<T extends class_1308> {
    private final List<BehaviorSelector<T>> selectors = new ArrayList<>();
    private final T entity;
    private int tick = 0;
    private Behavior<T> last;

    public BehaviorManager(T entity) {
        this.entity = entity;
    }

    public void add(BehaviorSelector<T> selector) {
        selectors.add(selector);
    }

    private boolean tickBehavior(Behavior<T> behavior) {
        if (behavior.startTick < 0) {
            behavior.startTick = tick;
        }
        // Counts from the behavior's start: one started at manager tick 10 and ticked at tick 13
        // receives 3.
        boolean tick = behavior.tick(entity, this.tick - behavior.startTick);
        if (!tick) {
            behavior.startTick = -1;
        }
        return tick;
    }

    public void tick() {
        if (last == null) {
            for (BehaviorSelector<T> selector : selectors) {
                Behavior<T> behavior = selector.select(tick);
                if (behavior == null) {
                    continue;
                }
                if (tickBehavior(behavior)) {
                    last = behavior;
                } else {
                    // The successor gets its first tick on the next manager tick, not in this
                    // call.
                    last = behavior.then();
                }
                break;
            }
        } else if (!tickBehavior(last)) {
            last = last.then();
        }
        tick++;
    }

    public void reset() {
        tick = 0;
        if (last != null) {
            // Resetting startTick means the same instance counts from 0 again if it is chosen
            // later.
            last.startTick = -1;
            last = null;
        }
    }
}
