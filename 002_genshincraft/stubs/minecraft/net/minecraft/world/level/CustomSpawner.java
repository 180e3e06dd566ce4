// Stand-in for Minecraft's CustomSpawner: only the members this project uses.
package net.minecraft.world.level;

/**
 * Has no members of its own; here it serves only as a type to pass around.
 */
public interface CustomSpawner {
}
