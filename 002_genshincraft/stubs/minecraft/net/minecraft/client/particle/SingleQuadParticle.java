// Stand-in for Minecraft's SingleQuadParticle: only the members this project calls. The quad is written camera-relative, facing the view axis.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a particle as one square of four vertices around its interpolated position. The texture
 * coordinates come from subclasses through the four abstract getters.
 */
public abstract class SingleQuadParticle extends Particle {
    /**
     * Half the edge length: the default 0.1 gives a square 0.2 blocks wide.
     */
    protected float quadSize = 0.1F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public Particle scale(float scale) {
        // Scaling multiplies the size, so 0.1 scaled by 2 and then by 1.5 gives 0.3.
        this.quadSize *= scale;
        return super.scale(scale);
    }

    @Override
    public void render(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        Vec3 camera = renderInfo.getPosition();
        // The position lies between the last tick and this one according to partialTicks, minus
        // the camera position, so the vertices are relative to the camera.
        float x = (float) (Mth.lerp(partialTicks, this.xo, this.x) - camera.x);
        float y = (float) (Mth.lerp(partialTicks, this.yo, this.y) - camera.y);
        float z = (float) (Mth.lerp(partialTicks, this.zo, this.z) - camera.z);
        float size = this.quadSize;
        // The corners differ only in x and y; the left edge takes U1 and the right edge U0, the
        // bottom takes V1 and the top V0.
        buffer.addVertex(x - size, y - size, z).setUv(this.getU1(), this.getV1()).setColor(this.rCol, this.gCol, this.bCol, this.alpha);
        buffer.addVertex(x - size, y + size, z).setUv(this.getU1(), this.getV0()).setColor(this.rCol, this.gCol, this.bCol, this.alpha);
        buffer.addVertex(x + size, y + size, z).setUv(this.getU0(), this.getV0()).setColor(this.rCol, this.gCol, this.bCol, this.alpha);
        buffer.addVertex(x + size, y - size, z).setUv(this.getU0(), this.getV1()).setColor(this.rCol, this.gCol, this.bCol, this.alpha);
    }

    protected abstract float getU0();

    protected abstract float getU1();

    protected abstract float getV0();

    protected abstract float getV1();
}
