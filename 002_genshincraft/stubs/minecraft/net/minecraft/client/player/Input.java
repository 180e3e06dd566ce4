// Stand-in for Minecraft's Input (the movement input of the local player): only the members this project calls or targets.
package net.minecraft.client.player;

/**
 * The keys held this tick and the movement impulses. LocalPlayer creates one and ticks it from
 * aiStep.
 */
public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
    public boolean shiftKeyDown;

    public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
    }
}
