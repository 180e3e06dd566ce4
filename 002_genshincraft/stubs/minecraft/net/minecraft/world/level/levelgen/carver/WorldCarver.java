// Stand-in for Minecraft's WorldCarver: only the members this project calls.
package net.minecraft.world.level.levelgen.carver;

/**
 * C ties each carver to its configuration type.
 */
public abstract class WorldCarver<C extends CarverConfiguration> {
}
