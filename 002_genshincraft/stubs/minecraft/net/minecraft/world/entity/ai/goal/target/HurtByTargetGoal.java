// Stand-in for Minecraft's HurtByTargetGoal: only the members this project calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        // Passing true sets mustSee, so canContinueToUse drops the target once the mob loses sight
        // of it.
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        // Holding the TARGET flag makes this goal compete in GoalSelector with other targeting
        // goals, where the lower priority number wins the flag.
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        if (attacker == null) {
            return false;
        }
        // isAssignableFrom also matches subclasses: with Monster.class listed, a Zombie attacker
        // is ignored and the goal does not start.
        for (Class<?> oclass : this.toIgnoreDamage) {
            if (oclass.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.mob.canAttack(attacker);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        return this;
    }

    @Override
    public void start() {
        // targetMob takes whatever getTarget returns after setTarget, so it matches the mob's real
        // target; super.start then sets that same target once more.
        this.mob.setTarget(this.mob.getLastHurtByMob());
        this.targetMob = this.mob.getTarget();
        if (this.alertSameType) {
            this.alertOthers();
        }
        super.start();
    }

    protected void alertOthers() {
    }

    protected void alertOther(Mob mob, LivingEntity target) {
        mob.setTarget(target);
    }
}
