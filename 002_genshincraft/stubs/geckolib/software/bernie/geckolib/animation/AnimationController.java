// Stand-in for GeckoLib's AnimationController: only the members this project and the stand-in
// call. Processing asks the handler which animation plays; the stand-in applies no keyframes, it
// names the animation in the frame's record.
package software.bernie.geckolib.animation;

import com.mojang.blaze3d.systems.RenderSystem;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, AnimationController.AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationController.AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        this.currentRawAnimation = rawAnimation;
    }

    /**
     * Clears the animation, so nothing is recorded until the handler sets one again.
     */
    public void forceAnimationReset() {
        this.currentRawAnimation = null;
    }

    /**
     * The state is bound to this controller first, so setAndContinue inside the handler sets this
     * controller's animation.
     */
    public void process(AnimationState<T> state) {
        state.withController(this);
        // Recorded only on CONTINUE with an animation set; STOP or a reset leaves no animation
        // line.
        if (this.stateHandler.handle(state) == PlayState.CONTINUE && this.currentRawAnimation != null) {
            RenderSystem.drawn("animation " + this.name + " " + this.currentRawAnimation);
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
