// Stand-in for GeckoLib's DefaultedGeoModel: only the members this project calls.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private ResourceLocation textureLocation;

    // The texture lives at textures/<subtype>/<path>.png in the asset's namespace.
    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        this.textureLocation = ResourceLocation.fromNamespaceAndPath(assetSubpath.getNamespace(), "textures/" + subtype() + "/" + assetSubpath.getPath() + ".png");
    }

    protected abstract String subtype();

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return this.textureLocation;
    }
}
