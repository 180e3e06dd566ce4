// Stand-in for Minecraft's AnimationState: only the members this project calls.
package net.minecraft.world.entity;

/**
 * Keeps no fields, so starting one changes nothing that can be observed.
 */
public class AnimationState {
    public AnimationState() {
    }

    // Nothing reads the state back (the stand-in's models keep their pose).
    public void start(int tickCount) {
    }
}
