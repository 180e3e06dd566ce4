// Stand-in for GeckoLib's AnimatableManager: only the members this project and the stand-in call. The controllers the animatable registers, by name.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Builds a name-to-controller map once, in the constructor, from what the animatable registers.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    /**
     * A LinkedHashMap keeps registration order, and handleAnimations processes the controllers in
     * that order. A controller whose name is already used replaces the earlier one, in the earlier
     * one's position.
     */
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        // This calls back into the animatable, so registerControllers must work before the manager
        // exists.
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers()) {
            // Unchecked cast: each controller is stored as the manager's T without a check.
            this.animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        /**
         * Returns the registrar so that add calls can be chained.
         */
        public AnimatableManager.ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.add(controller);
            return this;
        }
    }
}
