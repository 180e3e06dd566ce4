// Stand-in for Minecraft's CubeDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;

public final class CubeDefinition {
    protected CubeDefinition(@Nullable String comment, float texCoordU, float texCoordV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror, float texScaleU, float texScaleV, Set<Direction> visibleFaces) {
    }
}
