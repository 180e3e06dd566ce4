// Stand-in for Minecraft's EndRodParticle: only the members this project calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Creates a particle that keeps the speed it was spawned with, lives 60 to 71 ticks, and moves
 * through the sprites of its set as it ages.
 */
public class EndRodParticle extends SimpleAnimatedParticle {
    EndRodParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, sprites, 0.0125F);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        // Math.random() * 12 lies in [0, 12), so the cast adds 0 to 11 ticks.
        this.lifetime = 60 + (int) (Math.random() * 12.0);
        this.setSpriteFromAge(sprites);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // Every call makes a new particle that shares this provider's sprite set.
            return new EndRodParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
