// Stand-in for Minecraft's AnimationState: only the members this project calls.
package net.minecraft.world.entity;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public AnimationState() {
    }

    public void start(int tickCount) {
        this.lastTime = (long) tickCount * 1000L / 20L;
        this.accumulatedTime = 0L;
    }
}
