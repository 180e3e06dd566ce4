// Stand-in for Minecraft's JumpControl: only the members this project calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() {
        this.jump = true;
    }

    /**
     * A jump request lasts one tick: it is passed to the mob, then cleared.
     */
    public void tick() {
        this.mob.setJumping(this.jump);
        this.jump = false;
    }
}
