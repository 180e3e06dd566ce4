/*
 * Cloud particle whose colour channels and alpha are the parent's values scaled by the given
 * factors, e.g. rCol 0.8 with cr 0.5 gives 0.4, and whose sprite follows its age each tick.
 */
package net.galtevik.genshincraft.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.PlayerCloudParticle;
import net.minecraft.client.particle.SpriteSet;

public class CustomCloudParticle extends PlayerCloudParticle {

    public CustomCloudParticle(ClientLevel level, double x, double y, double z, double xAux, double yAux, double zAux, SpriteSet sprites, float cr, float cg, float cb, float ca) {
        super(level, x, y, z, xAux, yAux, zAux, sprites);
        this.rCol *= cr;
        this.gCol *= cg;
        this.bCol *= cb;
        this.alpha *= ca;
    }

    @Override
    public void tick() {
        super.tick();
        // Skipped once removed, so a particle whose life ended in super.tick gets no new sprite.
        if (!removed) {
            setSpriteFromAge(sprites);
        }
    }
}
