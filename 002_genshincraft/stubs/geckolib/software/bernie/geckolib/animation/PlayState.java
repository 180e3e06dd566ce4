// Stand-in for GeckoLib's PlayState: only the members this project calls.
package software.bernie.geckolib.animation;

/**
 * Only CONTINUE lets a controller record its animation.
 */
public enum PlayState {
    CONTINUE,
    STOP;
}
