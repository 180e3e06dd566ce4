// Stand-in for GeckoLib's GeoRenderer: only the members this project calls.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Only used as a type bound; it declares no members to implement.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
}
