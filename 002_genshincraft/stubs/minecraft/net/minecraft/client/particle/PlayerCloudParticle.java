// Stand-in for Minecraft's PlayerCloudParticle: only the members this project calls or extends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class PlayerCloudParticle extends TextureSheetParticle {
    // private in vanilla; the project's subclass reads it (access transformer).
    protected final SpriteSet sprites;

    // package-private in vanilla; the project's subclass calls it (access transformer).
    protected PlayerCloudParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        // Speed zero is passed, then the given speeds are added to a tenth of whatever speed the
        // parent set.
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.sprites = sprites;
        this.xd = this.xd * 0.1F + xSpeed;
        this.yd = this.yd * 0.1F + ySpeed;
        this.zd = this.zd * 0.1F + zSpeed;
        // The game picks 8 to 40 ticks at random; the stand-in's clouds last 8.
        this.lifetime = 8;
        // The sprite is set now so the first frame has one.
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Skipped on the removal tick, when age has passed lifetime and the sprite index could run
        // past the list.
        if (!this.removed) {
            this.setSpriteFromAge(this.sprites);
        }
    }
}
