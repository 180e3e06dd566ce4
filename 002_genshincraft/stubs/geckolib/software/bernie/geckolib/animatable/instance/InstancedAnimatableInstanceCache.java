// Stand-in for GeckoLib's InstancedAnimatableInstanceCache: only the members this project calls.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class InstancedAnimatableInstanceCache extends AnimatableInstanceCache {
    public InstancedAnimatableInstanceCache(GeoAnimatable animatable) {
        super(animatable);
    }
}
