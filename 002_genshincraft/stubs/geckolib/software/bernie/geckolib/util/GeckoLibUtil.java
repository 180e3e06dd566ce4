// Stand-in for GeckoLib's GeckoLibUtil: only the members this project calls.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.InstancedAnimatableInstanceCache;

public final class GeckoLibUtil {
    // Entities get a per-instance cache.
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // Each call returns a new cache, so calling it twice for one entity gives two separate
        // caches.
        return new InstancedAnimatableInstanceCache(animatable);
    }
}
