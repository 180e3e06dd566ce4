// Stand-in for playerAnimator's KeyframeAnimationPlayer: only the members this project calls.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
    }
}
