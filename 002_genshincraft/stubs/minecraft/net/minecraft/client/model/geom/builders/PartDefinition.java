// Stand-in for Minecraft's PartDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

/**
 * A node of a model definition tree: its cubes, its pose and its named children. addOrReplaceChild
 * grows the tree top down, and bake turns it bottom up into ModelPart objects, each starting in
 * its defined pose and keeping it as the pose resetPose restores.
 */
public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = Maps.newHashMap();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes.getCubes(), partPose);
        // put replaces any child of the same name along with its subtree, which PlayerModel's slim
        // arms rely on to swap out the regular arms.
        this.children.put(name, child);
        return child;
    }

    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new HashMap<>();
        this.children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(this.cubes.stream().map(cube -> cube.bake(texWidth, texHeight)).collect(ImmutableList.toImmutableList()), baked);
        // The initial pose is recorded as well as loaded, so a later resetPose returns to this
        // pose rather than to ZERO.
        part.setInitialPose(this.partPose);
        part.loadPose(this.partPose);
        return part;
    }

    public PartDefinition getChild(String name) {
        // Unlike ModelPart.getChild, an unknown name gives null here.
        return this.children.get(name);
    }
}
