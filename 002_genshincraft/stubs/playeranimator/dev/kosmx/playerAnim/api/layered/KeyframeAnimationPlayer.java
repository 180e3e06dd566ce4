// Stand-in for playerAnimator's KeyframeAnimationPlayer: only the members this project and
// playerAnimator's stand-in use. It plays a keyframe animation from its first tick: to its stop tick,
// or, for a looping one, back to its return tick after its end, until it is replaced. The stand-in's
// animations carry no keyframes, so playing one names it in the frame's record and moves no part.
package dev.kosmx.playerAnim.api.layered;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private boolean isRunning = true;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.data = animation;
        // Playback starts at beginTick, not at zero.
        this.currentTick = animation.beginTick;
    }

    @Override
    public void tick() {
        if (this.isRunning) {
            this.currentTick++;
            // A looping animation never stops. Once it passes endTick it jumps to returnToTick;
            // for example, with end 20 and return 5, tick 21 becomes 5.
            if (this.data.isInfinite && this.currentTick > this.data.endTick) {
                this.currentTick = this.data.returnToTick;
            } else if (!this.data.isInfinite && this.currentTick > this.data.stopTick) {
                this.isRunning = false;
            }
        }
    }

    @Override
    public boolean isActive() {
        return this.isRunning;
    }

    @Override
    public void setupAnim(float tickDelta) {
        // Records the animation's "name" entry; a missing name is written as "null".
        RenderSystem.drawn("animation " + this.data.extraData.get("name"));
    }
}
