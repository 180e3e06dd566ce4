// Stand-in for Minecraft's CubeDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

import org.joml.Vector2f;
import org.joml.Vector3f;

public final class CubeDefinition {
    @Nullable
    private final String comment;
    private final Vector3f origin;
    private final Vector3f dimensions;
    private final CubeDeformation grow;
    private final boolean mirror;
    private final Vector2f texCoord;
    private final Vector2f texScale;
    private final Set<Direction> visibleFaces;

    protected CubeDefinition(@Nullable String comment, float texCoordU, float texCoordV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror, float texScaleU, float texScaleV, Set<Direction> visibleFaces) {
        this.comment = comment;
        this.texCoord = new Vector2f(texCoordU, texCoordV);
        this.origin = new Vector3f(originX, originY, originZ);
        this.dimensions = new Vector3f(dimensionX, dimensionY, dimensionZ);
        this.grow = grow;
        this.mirror = mirror;
        this.texScale = new Vector2f(texScaleU, texScaleV);
        this.visibleFaces = visibleFaces;
    }
}
