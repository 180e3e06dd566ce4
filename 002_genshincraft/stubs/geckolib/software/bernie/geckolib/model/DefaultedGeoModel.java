// Stand-in for GeckoLib's DefaultedGeoModel: only the members this project calls.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Fixes the model and texture locations from one asset path at construction, so every animatable
 * gets the same pair.
 */
public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation modelPath;
    private final ResourceLocation textureLocation;

    // geo/<subtype>/<path>.geo.json and textures/<subtype>/<path>.png in the asset's namespace.
    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        // subtype() is called from this constructor, before a subclass's own fields are set, so
        // overrides must return a constant. Example: subtype entity with modid:fox gives
        // modid:geo/entity/fox.geo.json and modid:textures/entity/fox.png.
        this.modelPath = ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(), "geo/" + subtype() + "/" + assetSubpath.getPath() + ".geo.json");
        this.textureLocation = ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(), "textures/" + subtype() + "/" + assetSubpath.getPath() + ".png");
    }

    /**
     * The folder name placed between geo/ or textures/ and the asset path.
     */
    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return this.modelPath;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return this.textureLocation;
    }
}
