// Stand-in for Minecraft's GoalSelector: only the members this project calls.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.util.profiling.ProfilerFiller;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public GoalSelector(Supplier<ProfilerFiller> profiler) {
    }

    public void addGoal(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        this.availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public void tick() {
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.isRunning() && !wrapped.canContinueToUse()) {
                wrapped.stop();
            } else if (!wrapped.isRunning() && wrapped.canUse()) {
                wrapped.start();
            }
            if (wrapped.isRunning()) {
                wrapped.tick();
            }
        }
    }
}
