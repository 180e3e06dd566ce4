// Stand-in for Minecraft's NoRenderParticle: only what FireworkParticles.Starter extends.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * A particle that ticks like any other but draws nothing.
 */
public class NoRenderParticle extends Particle {
    protected NoRenderParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * This method is final and empty, so no subclass can draw; the engine's render loop still
     * calls it.
     */
    @Override
    public final void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
    }
}
