// Stand-in for playerAnimator's ModifierLayer: only the members this project and playerAnimator's stand-in use. It plays the animation set on it, if any.
package dev.kosmx.playerAnim.api.layered;

import javax.annotation.Nullable;

/**
 * Empty until setAnimation is called. While empty, the layer is inactive and tick and setupAnim do
 * nothing.
 */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    @Nullable
    private T animation;

    public ModifierLayer() {
    }

    /**
     * Null clears the layer. A replacement animation plays from its own current tick.
     */
    public void setAnimation(@Nullable T animation) {
        this.animation = animation;
    }

    @Override
    public void tick() {
        if (this.animation != null) {
            this.animation.tick();
        }
    }

    @Override
    public boolean isActive() {
        return this.animation != null && this.animation.isActive();
    }

    @Override
    public void setupAnim(float tickDelta) {
        if (this.animation != null) {
            this.animation.setupAnim(tickDelta);
        }
    }
}
