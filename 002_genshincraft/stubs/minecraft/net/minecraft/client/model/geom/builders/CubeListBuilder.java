// Stand-in for Minecraft's CubeListBuilder: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Direction;

/**
 * Collects the box definitions for one part in call order, fluent style, for
 * PartDefinition.addOrReplaceChild to read through getCubes. texOffs and mirror set builder state
 * that each later addBox copies into its CubeDefinition, so they must be called before the boxes
 * they should apply to; boxes added earlier keep the values they had.
 */
public class CubeListBuilder {
    /**
     * Every box is created with all six faces listed as visible.
     */
    private static final Set<Direction> ALL_VISIBLE = EnumSet.allOf(Direction.class);
    private final List<CubeDefinition> cubes = Lists.newArrayList();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder mirror() {
        return this.mirror(true);
    }

    public CubeListBuilder mirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation cubeDeformation) {
        this.cubes.add(new CubeDefinition(null, (float) this.xTexOffs, (float) this.yTexOffs, originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation, this.mirror, 1.0F, 1.0F, ALL_VISIBLE));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        // A copy taken now, so boxes added after this call do not reach a part already defined
        // from this builder.
        return ImmutableList.copyOf(this.cubes);
    }

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }
}
