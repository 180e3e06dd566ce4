// Stand-in for Minecraft's MobSpawnType: only the members this project calls.
package net.minecraft.world.entity;

/**
 * No constants, so null is the only value a caller can pass.
 */
public enum MobSpawnType {
}
