// Stand-in for Minecraft's MeshDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    /**
     * The root has no cubes and the ZERO pose. Every part hangs under it through
     * addOrReplaceChild.
     */
    private final PartDefinition root = new PartDefinition(ImmutableList.of(), PartPose.ZERO);

    public PartDefinition getRoot() {
        return this.root;
    }
}
