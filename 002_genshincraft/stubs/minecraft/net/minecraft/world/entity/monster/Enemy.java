// Stand-in for Minecraft's Enemy: only the members this project calls.
package net.minecraft.world.entity.monster;

/**
 * Marker with no members; Monster implements it, so every monster counts as an Enemy.
 */
public interface Enemy {
}
