// Stand-in for playerAnimator's ModifierLayer: only the members this project calls.
package dev.kosmx.playerAnim.api.layered;

import javax.annotation.Nullable;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    @Nullable
    private T animation;

    public ModifierLayer() {
    }

    public void setAnimation(@Nullable T animation) {
        this.animation = animation;
    }
}
