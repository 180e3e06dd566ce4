// Stand-in for Minecraft's ParticleOptions: only the members this project calls.
package net.minecraft.core.particles;

/**
 * Options a particle is spawned with. It declares no members.
 */
public interface ParticleOptions {
}
