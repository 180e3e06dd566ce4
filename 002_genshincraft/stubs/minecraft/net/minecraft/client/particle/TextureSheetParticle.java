// Stand-in for Minecraft's TextureSheetParticle: only the members this project calls or extends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Takes a particle's texture coordinates from one atlas sprite, which is chosen from a sprite set
 * by the particle's age.
 */
public abstract class TextureSheetParticle extends SingleQuadParticle {
    /**
     * Null until setSpriteFromAge runs; the U and V getters read it, so it must be set before the
     * particle is rendered.
     */
    protected TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void setSpriteFromAge(SpriteSet sprite) {
        // After removal, the last sprite is kept.
        if (!this.removed) {
            this.sprite = sprite.get(this.age, this.lifetime);
        }
    }

    @Override
    protected float getU0() {
        return this.sprite.getU0();
    }

    @Override
    protected float getU1() {
        return this.sprite.getU1();
    }

    @Override
    protected float getV0() {
        return this.sprite.getV0();
    }

    @Override
    protected float getV1() {
        return this.sprite.getV1();
    }
}
