// Stand-in for Minecraft's Goal: only the members this project calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Base unit of mob AI. canUse decides whether the goal may start, and canContinueToUse (by default
 * the same test) whether it keeps running, with start, tick and stop hooks around that. Flags name
 * the controls the goal claims.
 */
public abstract class Goal {
    private final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

    public Goal() {
    }

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return this.canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public boolean requiresUpdateEveryTick() {
        return false;
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Goal.Flag> flagSet) {
        // Replaces the whole flag set rather than adding to it.
        this.flags.clear();
        this.flags.addAll(flagSet);
    }

    public EnumSet<Goal.Flag> getFlags() {
        return this.flags;
    }

    protected int adjustedTickDelay(int adjustment) {
        // A goal ticked every tick keeps the full delay; any other goal gets it halved.
        return this.requiresUpdateEveryTick() ? adjustment : reducedTickDelay(adjustment);
    }

    /**
     * Halves and rounds up: 5 gives 3, 4 gives 2, 0 gives 0.
     */
    protected static int reducedTickDelay(int reduction) {
        return -Math.floorDiv(-reduction, 2);
    }

    public static enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET;
    }
}
