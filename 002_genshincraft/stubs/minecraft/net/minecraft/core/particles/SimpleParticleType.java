// Stand-in for Minecraft's SimpleParticleType: only the members this project calls.
package net.minecraft.core.particles;

/**
 * A particle type that is also its own options, so the type itself can be used wherever
 * ParticleOptions is expected.
 */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    protected SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
