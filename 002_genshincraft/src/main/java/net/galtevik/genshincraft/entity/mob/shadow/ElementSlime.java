/*
 * Base for hostile slime-like mobs that hop toward targets and hurt them on contact. Goals never
 * move the body directly. They hand a heading or a wanted speed to the custom move control, which
 * turns the body at most 90 degrees per tick and spaces out jumps with a randomized delay. Target
 * goals make the slime retaliate and rally nearby slimes, then hunt players close in height,
 * merchants and iron golems. Contact damage is gated by the target's cooldown manager, and each
 * subclass supplies the damage source that carries its element.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import java.util.EnumSet;

import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3988;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;

public abstract class ElementSlime extends class_1588 {
    protected ElementSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Installs the custom move control. Every goal below checks for it with instanceof and
        // does nothing if another control has replaced it.
        this.field_6207 = new ESMoveControl(this);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win when goals claim the same control. Floating in water or lava claims
        // jump and move, so it overrides the ordinary hopping at priority 5. Attacking overrides
        // random turning because both claim the look control.
        this.field_6201.method_6277(1, new FloatGoal(this));
        this.field_6201.method_6277(2, new AttackGoal(this));
        this.field_6201.method_6277(3, new RandomDirectionGoal(this));
        this.field_6201.method_6277(5, new KeepOnJumpingGoal(this));
        // Alerts nearby idle slimes to the attacker, skipping slimes on the attacker's team
        class SlimeTargetGoal extends class_1399 {
            SlimeTargetGoal(class_1314 mob, Class<?>... noAlertClasses) {
                super(mob, noAlertClasses);
            }

            @Override
            protected void method_6317() {
                // Searches a box centred on this slime that reaches the follow range horizontally
                // in each direction and a fixed 10 blocks up and down.
                double range = this.method_6326();
                class_238 box = class_238.method_29968(this.field_6660.method_19538()).method_1009(range, 10.0, range);
                for (ElementSlime slime : this.field_6660.method_37908().method_8390(ElementSlime.class, box, class_1301.field_6155)) {
                    // Only slimes without a current target are recruited, so a slime already
                    // fighting keeps its own target.
                    if (this.field_6660 != slime && slime.method_5968() == null) {
                        // A null attacker fails this pattern, so the skip only happens for a
                        // living attacker who is a teammate of the candidate.
                        if (this.field_6660.method_6065() instanceof class_1309 owner && slime.method_5722(owner)) {
                            continue;
                        }
                        this.method_6319(slime, this.field_6660.method_6065());
                    }
                }
            }
        }
        // Retaliates against whoever hurt it, except attackers of the two listed classes. The
        // group flag makes it run the recruiting search above.
        this.field_6185.method_6277(1, (new SlimeTargetGoal(this, ElementSlime.class, BossMonster.class)).method_6318());
        // Players are picked with a 1-in-10 chance per tick, must be visible, and must stand
        // within 4 blocks of this slime's height. For example, a player 5 blocks above is ignored.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false, entity -> Math.abs(entity.method_23318() - method_23318()) <= 4));
        this.field_6185.method_6277(3, new class_1400<>(this, class_3988.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Drops a dead target so the attack goal ends and random turning, which needs no target,
        // can run again.
        if (method_5968() != null && !method_5968().method_5805()) {
            method_5980(null);
        }
    }

    @Override
    @NotNull
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14620;
    }

    @Override
    @NotNull
    public class_3414 method_6002() {
        return class_3417.field_14849;
    }

    @Override
    @NotNull
    public class_3419 method_5634() {
        return class_3419.field_15251;
    }

    /**
     * Allows at most 8 of these per chunk during spawning.
     */
    @Override
    public int method_5945() {
        return 8;
    }

    @Override
    public float method_6144(class_2338 pos, class_4538 world) {
        // Scores every position the same, 0, so no block is favoured over another.
        return 0.0f;
    }

    @Override
    @NotNull
    protected class_5321<class_52> method_5991() {
        // All subclasses share this one loot table id.
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("genshincraft", "entities/element_slime"));
    }

    @Override
    public void method_5697(class_1297 target) {
        // Keeps the normal push and adds contact damage only when the touched entity is the
        // current attack target.
        super.method_5697(target);
        class_1309 attackTarget = method_5968();
        if (target == attackTarget && method_6034()) {
            CooldownManager cooldown = attackTarget.getCooldown();
            // Damage needs all four checks to pass: this slime is alive, the target's cooldown
            // allows this slime, the target is in attack reach, and it is in line of sight.
            if (method_5805() && cooldown.canHurt(this) && method_42150(attackTarget) && method_6057(attackTarget)) {
                class_1282 damageSource = getDamageSource();
                // Strength is the attack damage attribute. The sound, enchantment effects and
                // cooldown follow only if the hit was accepted.
                if (attackTarget.method_5643(damageSource, (float) method_45325(class_5134.field_23721))) {
                    // Pitch is 1 plus 0.2 times the difference of two random floats in [0,1), so
                    // it falls between 0.8 and 1.2.
                    method_5783(class_3417.field_14863, 1.0f, (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.0f);
                    if (this.method_37908() instanceof class_3218 serverWorld) {
                        // Runs the enchantment effects tied to this damage, only in a server
                        // world.
                        class_1890.method_60107(serverWorld, attackTarget, damageSource);
                    }
                    // Records a cooldown of 10 for this slime on this target, which the canHurt
                    // check above consults on later contacts.
                    cooldown.set(this, 10);
                }
            }
        }
    }

    protected int getJumpDelay() {
        // Returns 10 to 29, since nextInt(20) yields 0 to 19.
        return this.field_5974.method_43048(20) + 10;
    }

    protected class_3414 getJumpSound() {
        return class_3417.field_14694;
    }

    protected float getSoundPitch() {
        // Same spread as the attack sound, scaled by 1.4, so it falls between 1.12 and 1.68.
        return ((this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.0F) * 1.4F;
    }

    /**
     * Each subclass decides what its contact damage carries, for example an element.
     */
    protected abstract class_1282 getDamageSource();

    public static class_5132.class_5133 createAttributes() {
        // Starts from the hostile defaults and sets one more attribute to 10.
        return method_26918().method_26868(class_5134.field_49079, 10);
    }

    /**
     * Turns the slime toward a heading set by goals and turns a wanted speed into hops. Each tick
     * uses up the wanted speed, so a goal must refresh it every tick.
     */
    private static class ESMoveControl extends class_1335 {
        /**
         * Target heading in degrees, written by setDirection.
         */
        private float yRot;
        /**
         * Grounded ticks left before the next jump. It starts at 0, so the first tick on the
         * ground jumps.
         */
        private int jumpDelay;
        private final ElementSlime slime;
        /**
         * Set by the attack goal to shorten jump delays.
         */
        private boolean isAggressive;

        public ESMoveControl(ElementSlime slime) {
            super(slime);
            this.slime = slime;
            this.yRot = 180.0f * slime.method_36454() / 3.1415927f;
        }

        public void setDirection(float yRot, boolean isAggressive) {
            this.yRot = yRot;
            this.isAggressive = isAggressive;
        }

        public void setWantedMovement(double speed) {
            this.field_6372 = speed;
            // Switching to the move state lets the next tick hop, and that tick sets the state
            // back to waiting.
            this.field_6374 = class_1336.field_6378;
        }

        @Override
        public void method_6240() {
            // Rotates toward yRot by at most 90 degrees per tick, then makes head and body yaw
            // match.
            this.field_6371.method_36456(this.method_6238(this.field_6371.method_36454(), this.yRot, 90.0f));
            this.field_6371.field_6241 = this.field_6371.method_36454();
            this.field_6371.field_6283 = this.field_6371.method_36454();
            // If no goal set a wanted movement since the last tick, the slime just stops moving
            // forward.
            if (this.field_6374 != class_1336.field_6378) {
                this.field_6371.method_5930(0.0f);
                return;
            }
            this.field_6374 = class_1336.field_6377;
            if (this.field_6371.method_24828()) {
                this.field_6371.method_6125((float) (this.field_6372 * this.field_6371.method_45325(class_5134.field_23719)));
                // The post-decrement compares the old value, so a delay of d gives d waiting ticks
                // on the ground before the jump.
                if (this.jumpDelay-- <= 0) {
                    // Takes a fresh delay of 10 to 29. For an aggressive slime, integer division
                    // turns 29 into 9 and 10 into 3.
                    this.jumpDelay = this.slime.getJumpDelay();
                    // Aggressive slimes jump three times as often
                    if (this.isAggressive) {
                        this.jumpDelay /= 3;
                    }
                    this.slime.method_5993().method_6233();
                    this.slime.method_5783(this.slime.getJumpSound(), this.slime.method_6107(), this.slime.getSoundPitch());
                } else {
                    // Between jumps on the ground all horizontal movement is zeroed, so the slime
                    // only travels while airborne.
                    this.slime.field_6212 = 0.0f;
                    this.slime.field_6250 = 0.0f;
                    this.field_6371.method_6125(0.0f);
                }
            } else {
                // In the air it keeps the wanted speed, which carries the hop forward.
                this.field_6371.method_6125((float) (this.field_6372 * this.field_6371.method_45325(class_5134.field_23719)));
            }
        }
    }

    /**
     * Faces the target and feeds the resulting yaw to the move control, flagging the movement as
     * aggressive.
     */
    private static class AttackGoal extends class_1352 {
        private final ElementSlime slime;
        /**
         * Ticks left before the goal gives up. At 0 it stops, and a later start check can run it
         * again with a fresh budget.
         */
        private int growTiredTimer;

        public AttackGoal(ElementSlime slime) {
            this.slime = slime;
            // Claims only the look control, so the jump-and-move goals keep running alongside it.
            this.method_6265(EnumSet.of(class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = this.slime.method_5968();
            if (target == null) {
                return false;
            }
            if (!this.slime.method_18395(target)) {
                return false;
            }
            return this.slime.method_5962() instanceof ESMoveControl;
        }

        @Override
        public void method_6269() {
            // Converts 300 ticks into goal ticks. Because this goal runs every tick, the budget
            // stays 300.
            this.growTiredTimer = method_38848(300);
        }

        @Override
        public boolean method_6266() {
            class_1309 target = this.slime.method_5968();
            if (target == null) {
                return false;
            }
            if (!this.slime.method_18395(target)) {
                return false;
            }
            // The decrement comes before the compare, so a budget of 300 gives 299 more continuing
            // ticks.
            return --this.growTiredTimer > 0;
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            class_1309 target = this.slime.method_5968();
            if (target != null) {
                // Turns at most 10 degrees per tick in yaw and pitch toward the target, and the
                // move control then follows that yaw.
                this.slime.method_5951(target, 10.0f, 10.0f);
            }
            if (this.slime.method_5962() instanceof ESMoveControl control) {
                // Passes the current yaw so the body follows the gaze, with the aggressive flag
                // taken from the entity's own check.
                control.setDirection(this.slime.method_36454(), this.slime.method_6034());
            }
        }
    }

    private static class FloatGoal extends class_1352 {
        private final ElementSlime slime;

        public FloatGoal(ElementSlime slime) {
            this.slime = slime;
            // Claims jump and move, so in water or lava it replaces the ordinary hopping goal,
            // which claims the same pair at a lower priority.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
            // Lets navigation plan paths through water.
            slime.method_5942().method_6354(true);
        }

        @Override
        public boolean method_6264() {
            return (this.slime.method_5799() || this.slime.method_5771()) && this.slime.method_5962() instanceof ESMoveControl;
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            // Jumps on about 80% of ticks to stay up.
            if (this.slime.method_59922().method_43057() < 0.8f) {
                this.slime.method_5993().method_6233();
            }
            if (this.slime.method_5962() instanceof ESMoveControl control) {
                // Uses a speed factor of 1.2, above the 1.0 used for normal hopping.
                control.setWantedMovement(1.2);
            }
        }
    }

    private static class KeepOnJumpingGoal extends class_1352 {
        private final ElementSlime slime;

        public KeepOnJumpingGoal(ElementSlime slime) {
            this.slime = slime;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Runs whenever the slime is not riding anything.
            return !this.slime.method_5765();
        }

        @Override
        public void method_6268() {
            if (this.slime.method_5962() instanceof ESMoveControl control) {
                // Refreshes the wanted movement each tick. Without this the move control stops
                // forward motion.
                control.setWantedMovement(1.0);
            }
        }
    }

    private static class RandomDirectionGoal extends class_1352 {
        private final ElementSlime slime;
        private float chosenDegrees;
        private int nextRandomizeTime;

        public RandomDirectionGoal(ElementSlime slime) {
            this.slime = slime;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Runs only when the slime has no target and is on the ground, in water, in lava or
            // under one particular status effect.
            return this.slime.method_5968() == null && (this.slime.method_24828() || this.slime.method_5799() || this.slime.method_5771() || this.slime.method_6059(class_1294.field_5902)) && this.slime.method_5962() instanceof ESMoveControl;
        }

        @Override
        public void method_6268() {
            if (--this.nextRandomizeTime <= 0) {
                // Schedules the next change 40 to 99 ticks away, converted to goal ticks.
                this.nextRandomizeTime = this.method_38847(40 + this.slime.method_59922().method_43048(60));
                // Picks a new heading of 0 to 359 whole degrees.
                this.chosenDegrees = this.slime.method_59922().method_43048(360);
            }
            if (this.slime.method_5962() instanceof ESMoveControl control) {
                // Not aggressive, so the normal jump delay applies.
                control.setDirection(this.chosenDegrees, false);
            }
        }
    }
}
