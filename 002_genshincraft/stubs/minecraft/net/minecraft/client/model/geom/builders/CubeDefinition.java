// Stand-in for Minecraft's CubeDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.Direction;

/**
 * One box given as an origin corner and a size, both in model pixels, plus a deformation that
 * grows it outward on every side. bake turns it into a ModelPart.Cube given by its min and max
 * corners, which is what ModelPart draws; PartDefinition.bake calls it once per box.
 */
public final class CubeDefinition {
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float dimensionX;
    private final float dimensionY;
    private final float dimensionZ;
    private final CubeDeformation grow;

    protected CubeDefinition(@Nullable String comment, float texCoordU, float texCoordV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror, float texScaleU, float texScaleV, Set<Direction> visibleFaces) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.dimensionX = dimensionX;
        this.dimensionY = dimensionY;
        this.dimensionZ = dimensionZ;
        this.grow = grow;
    }

    // The box only: the stand-in draws no texels, so no texture coordinates are baked.
    public ModelPart.Cube bake(int texWidth, int texHeight) {
        // Growth is added on both sides: origin -2, size 3 and grow 0.25 give -2.25 to 1.25, so
        // each axis widens by twice the grow value.
        return new ModelPart.Cube(this.originX - this.grow.growX, this.originY - this.grow.growY, this.originZ - this.grow.growZ,
                this.originX + this.dimensionX + this.grow.growX, this.originY + this.dimensionY + this.grow.growY, this.originZ + this.dimensionZ + this.grow.growZ);
    }
}
