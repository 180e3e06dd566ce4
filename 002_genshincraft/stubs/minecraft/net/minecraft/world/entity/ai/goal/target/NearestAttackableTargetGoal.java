// Stand-in for Minecraft's NearestAttackableTargetGoal: only the members this project calls. Now
// and then (one tick in randomInterval) it looks for the nearest entity of the target class within
// the follow range that the mob can attack and the predicate accepts, and targets it.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected LivingEntity target;
    private final Predicate<LivingEntity> targetPredicate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        // Shorthand for an interval of 10 (before reducedTickDelay), no reach requirement and no
        // predicate.
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> targetPredicate) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = reducedTickDelay(randomInterval);
        this.targetPredicate = targetPredicate;
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // Only a roll of 0 from nextInt passes, so about one call in randomInterval searches and
        // the search is spread over ticks; an interval of 0 skips the roll and searches on every
        // call.
        if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
            return false;
        }
        double range = this.getFollowDistance();
        // The box reaches the follow range sideways but only 4 blocks up and down, and canTarget
        // then trims its corners to the range sphere. With range 35, an entity 30 blocks off on
        // both x and z is in the box but about 42.4 away, so it is skipped.
        AABB area = this.mob.getBoundingBox().inflate(range, 4.0, range);
        // Picks the candidate with the smallest squared distance; when none passes canTarget,
        // target is null and canUse returns false.
        this.target = this.mob.level().getEntitiesOfClass(this.targetType, area, this::canTarget).stream()
            .min(Comparator.comparingDouble(candidate -> candidate.distanceToSqr(this.mob))).orElse(null);
        return this.target != null;
    }

    private boolean canTarget(LivingEntity candidate) {
        // Cheap checks come first and line of sight last, through the mob's Sensing cache; a null
        // predicate accepts every candidate.
        return candidate != this.mob && candidate.isAlive() && this.mob.canAttack(candidate)
            && !(candidate instanceof Player player && (player.isCreative() || player.isSpectator()))
            && candidate.distanceToSqr(this.mob) <= this.getFollowDistance() * this.getFollowDistance()
            && (this.targetPredicate == null || this.targetPredicate.test(candidate))
            && (!this.mustSee || this.mob.getSensing().hasLineOfSight(candidate));
    }

    @Override
    public void start() {
        // Recording the target in targetMob lets canContinueToUse fall back to it if the mob's own
        // target is cleared.
        this.mob.setTarget(this.target);
        this.targetMob = this.target;
        super.start();
    }
}
