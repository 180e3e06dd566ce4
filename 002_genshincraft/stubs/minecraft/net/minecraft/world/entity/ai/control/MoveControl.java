// Stand-in for Minecraft's MoveControl: only the members this project calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/**
 * Per-mob movement controller that Mob ticks each server AI step. Its tick does nothing here, so
 * movement comes from subclasses, which can use rotlerp to turn by a bounded step. It starts in
 * the WAIT operation.
 */
public class MoveControl {
    protected final Mob mob;
    protected double speedModifier;
    protected MoveControl.Operation operation = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void tick() {
    }

    /**
     * Example: from 350 toward 10 with a cap of 30, (10 - 350) % 360 = -340, and adding 360 gives
     * 20. That is within the cap, so the sum is 370, which wraps to 10.
     */
    protected float rotlerp(float sourceAngle, float targetAngle, float maximumChange) {
        float f = (targetAngle - sourceAngle) % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        if (f > maximumChange) {
            f = maximumChange;
        }
        if (f < -maximumChange) {
            f = -maximumChange;
        }
        float f1 = sourceAngle + f;
        // A single wrap brings the result into 0 to 360; exactly 360 is left unchanged.
        if (f1 < 0.0F) {
            f1 += 360.0F;
        } else if (f1 > 360.0F) {
            f1 -= 360.0F;
        }
        return f1;
    }

    protected static enum Operation {
        WAIT,
        MOVE_TO;
    }
}
