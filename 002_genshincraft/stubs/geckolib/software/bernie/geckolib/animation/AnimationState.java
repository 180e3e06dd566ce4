// Stand-in for GeckoLib's AnimationState: only the members this project calls.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    /**
     * Set by withController before each handler call. setAndContinue and resetCurrentAnimation act
     * on it and throw NullPointerException if it was never set.
     */
    protected AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    /**
     * Stores the animation on the current controller and returns CONTINUE, so a handler can return
     * this call directly.
     */
    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    public void resetCurrentAnimation() {
        this.controller.forceAnimationReset();
    }
}
