// Stand-in for Minecraft's ParticleType: only the members this project calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * ParticleTypes passes true for the explosion and sweep attack types and false for the others.
     */
    protected ParticleType(boolean overrideLimiter) {
    }
}
