// Stand-in for Minecraft's TargetGoal: only the members this project calls. It keeps the mob's
// target while the target can be attacked, is within the follow range and (if it must) in sight.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        // Prefers the mob's current target and falls back to this goal's own. On success it writes
        // the target back to the mob.
        LivingEntity target = this.mob.getTarget() != null ? this.mob.getTarget() : this.targetMob;
        if (target == null || !this.mob.canAttack(target)) {
            return false;
        }
        double range = this.getFollowDistance();
        // Squared distances are compared, so a range of 16 allows up to 256.
        if (this.mob.distanceToSqr(target) > range * range) {
            return false;
        }
        if (this.mustSee && !this.mob.getSensing().hasLineOfSight(target)) {
            return false;
        }
        this.mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.targetMob);
    }

    @Override
    public void stop() {
        // Stopping clears the mob's target, even one set elsewhere.
        this.mob.setTarget(null);
        this.targetMob = null;
    }
}
