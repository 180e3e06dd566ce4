// Stand-in for Minecraft's SpawnPlacementType: only the members this project calls.
package net.minecraft.world.entity;

/**
 * No methods; instances differ only by identity.
 */
public interface SpawnPlacementType {
}
