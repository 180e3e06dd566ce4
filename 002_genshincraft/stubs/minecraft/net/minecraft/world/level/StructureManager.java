// Stand-in for Minecraft's StructureManager: only the members this project calls.
package net.minecraft.world.level;

/**
 * Declares no members, so it carries no state.
 */
public class StructureManager {
}
