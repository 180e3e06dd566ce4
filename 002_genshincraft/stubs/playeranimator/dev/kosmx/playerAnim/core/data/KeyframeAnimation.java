// Stand-in for playerAnimator's KeyframeAnimation: only the members playerAnimator's stand-in uses:
// its ticks and extra data (its name), without keyframes (the stand-in moves no part).
package dev.kosmx.playerAnim.core.data;

import java.util.Map;

/**
 * beginTick is where playback starts. A looping animation wraps from endTick back to returnToTick;
 * any other animation ends after stopTick.
 */
public final class KeyframeAnimation {
    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isInfinite;
    public final int returnToTick;
    /**
     * The registry stores the animation's name here under "name".
     */
    public final Map<String, Object> extraData;

    public KeyframeAnimation(int beginTick, int endTick, int stopTick, boolean isInfinite, int returnToTick, Map<String, Object> extraData) {
        this.beginTick = beginTick;
        this.endTick = endTick;
        this.stopTick = stopTick;
        this.isInfinite = isInfinite;
        this.returnToTick = returnToTick;
        this.extraData = extraData;
    }
}
