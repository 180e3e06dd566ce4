// Stand-in for GeckoLib's GeoBone: only the members this project calls.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Holds a bone's name, its child list and a few position values.
 */
public class GeoBone {
    private final String name;
    /**
     * getChildBones returns this mutable list as is. The model loader attaches children by adding
     * to it.
     */
    private final List<GeoBone> children = new ArrayList<>();
    /**
     * The height of the bone's pivot, taken by GeoModel from the second entry of the geo file's
     * pivot array.
     */
    private float pivotY;
    /**
     * The position values default to 0 and have no setter here.
     */
    private float posX;
    private float posY;
    private float posZ;

    /**
     * Of the parameters, only name is kept. The parent link exists only because the caller adds
     * this bone to the parent's child list.
     */
    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, @Nullable Boolean dontRender, @Nullable Boolean reset) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public float getPosX() {
        return this.posX;
    }

    public float getPosY() {
        return this.posY;
    }

    public float getPosZ() {
        return this.posZ;
    }
}
