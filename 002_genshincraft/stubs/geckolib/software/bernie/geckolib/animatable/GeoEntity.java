// Stand-in for GeckoLib's GeoEntity: only the members this project calls.
package software.bernie.geckolib.animatable;

/**
 * Declares nothing beyond GeoAnimatable.
 */
public interface GeoEntity extends GeoAnimatable {
}
