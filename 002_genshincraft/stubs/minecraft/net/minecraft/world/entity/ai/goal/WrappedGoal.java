// Stand-in for Minecraft's WrappedGoal: only the members this project calls.
package net.minecraft.world.entity.ai.goal;

/**
 * Pairs a goal with a fixed priority and a running flag. Flags, the use checks and ticks are
 * passed straight to the inner goal, so GoalSelector can sort and lock flags per wrapper while the
 * inner goal keeps its own logic.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int getPriority() {
        return this.priority;
    }

    @Override
    public java.util.EnumSet<Goal.Flag> getFlags() {
        return this.goal.getFlags();
    }

    @Override
    public boolean canUse() {
        return this.goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return this.goal.canContinueToUse();
    }

    /**
     * The isRunning guard turns a repeated start into a no-op, so the inner goal's start runs once
     * until the next stop.
     */
    @Override
    public void start() {
        if (!this.isRunning) {
            this.isRunning = true;
            this.goal.start();
        }
    }

    /**
     * Stop reaches the inner goal only while it is running, so GoalSelector can stop a flag holder
     * or a filtered goal without checking first.
     */
    @Override
    public void stop() {
        if (this.isRunning) {
            this.isRunning = false;
            this.goal.stop();
        }
    }

    @Override
    public void tick() {
        this.goal.tick();
    }

    public Goal getGoal() {
        return this.goal;
    }

    public boolean isRunning() {
        return this.isRunning;
    }
}
