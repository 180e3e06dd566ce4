// Stand-in for Minecraft's GoalSelector: only the members this project calls. Each tick the goals
// that cannot go on stop, then usable goals start in priority order (a lower number first) when
// no running goal of the same or a better priority holds one of their flags, and the running
// goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.util.profiling.ProfilerFiller;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector(Supplier<ProfilerFiller> profiler) {
    }

    /**
     * The list is sorted after every add. The sort is stable, so goals of equal priority keep the
     * order they were added in.
     */
    public void addGoal(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
        this.availableGoals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    /**
     * A matching goal is stopped and gives up every flag it holds before it leaves the list.
     */
    public void removeAllGoals(Predicate<Goal> filter) {
        this.availableGoals.removeIf(wrapped -> {
            if (filter.test(wrapped.getGoal())) {
                wrapped.stop();
                this.lockedFlags.values().removeIf(holder -> holder == wrapped);
                return true;
            }
            return false;
        });
    }

    public void tick() {
        // Goals that end are stopped first, so their flags are free for other goals starting in
        // this same tick.
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.isRunning() && !wrapped.canContinueToUse()) {
                wrapped.stop();
                this.lockedFlags.values().removeIf(holder -> holder == wrapped);
            }
        }
        for (WrappedGoal wrapped : this.availableGoals) {
            // flagsFree is checked before canUse. canUse can roll the random and pick a target, so
            // it is only called for goals that could start.
            if (!wrapped.isRunning() && this.flagsFree(wrapped) && wrapped.canUse()) {
                for (Goal.Flag flag : wrapped.getFlags()) {
                    // A worse-priority holder is stopped and loses all its flags, not only this
                    // one.
                    WrappedGoal holder = this.lockedFlags.put(flag, wrapped);
                    if (holder != null) {
                        holder.stop();
                        this.lockedFlags.values().removeIf(other -> other == holder);
                        this.lockedFlags.put(flag, wrapped);
                    }
                }
                wrapped.start();
            }
        }
        // Only goals still running after both passes tick, including ones that just started.
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.isRunning()) {
                wrapped.tick();
            }
        }
    }

    // A flag is free if no goal holds it, or only a goal of a worse priority that gives way.
    private boolean flagsFree(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.getFlags()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && holder.getPriority() <= wrapped.getPriority()) {
                return false;
            }
        }
        return true;
    }
}
