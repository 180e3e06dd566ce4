// Stand-in for Minecraft's CarverConfiguration: only the members this project calls.
package net.minecraft.world.level.levelgen.carver;

/**
 * Carries no settings. Carvers are typed by it.
 */
public class CarverConfiguration {
}
