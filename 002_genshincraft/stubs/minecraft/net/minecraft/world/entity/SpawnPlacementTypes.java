// Stand-in for Minecraft's SpawnPlacementTypes: only the members this project calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    /**
     * An anonymous instance, so it is equal only to itself.
     */
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {
    };
}
