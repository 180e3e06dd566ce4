// Stand-in for Minecraft's FireworkParticles: only the members this project calls.
package net.minecraft.client.particle;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.item.component.FireworkExplosion;

public class FireworkParticles {
    /**
     * Keeps only position and speed; the engine and explosions are not used.
     */
    public static class Starter extends NoRenderParticle {
        public Starter(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, ParticleEngine engine, List<FireworkExplosion> explosions) {
            super(level, x, y, z);
            this.xd = xd;
            this.yd = yd;
            this.zd = zd;
        }

        // private in vanilla; the project calls it (access transformer). The spark particles are not
        // made by the stand-in.
        public void createParticleBall(double speed, int size, IntList colors, IntList fadeColors, boolean trail, boolean twinkle) {
        }
    }
}
