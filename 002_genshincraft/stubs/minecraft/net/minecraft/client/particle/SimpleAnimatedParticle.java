// Stand-in for Minecraft's SimpleAnimatedParticle: only what EndRodParticle extends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * A textured particle whose sprite follows its age.
 */
public class SimpleAnimatedParticle extends TextureSheetParticle {
    protected final SpriteSet sprites;

    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
        super(level, x, y, z);
        this.sprites = sprites;
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after super.tick, so the sprite matches the new age; once the particle is removed,
        // setSpriteFromAge leaves the sprite unchanged.
        this.setSpriteFromAge(this.sprites);
    }
}
