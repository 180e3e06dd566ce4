// Stand-in for Minecraft's Particle: only the members this project calls or extends. Ticking just ages and moves the particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * The base of every particle here: it keeps the current and previous position, a per-tick
 * velocity, colour and alpha, and an age counted against lifetime. tick saves the old position and
 * then either marks the particle removed or moves it by its velocity. Renderers read xo and x to
 * interpolate between ticks.
 */
public abstract class Particle {
    /**
     * Position at the previous tick; render interpolates from here to x.
     */
    protected double xo;
    protected double yo;
    protected double zo;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected boolean removed;
    protected int age;
    protected int lifetime;
    protected float rCol = 1.0F;
    protected float gCol = 1.0F;
    protected float bCol = 1.0F;
    protected float alpha = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        // Both positions start out equal, so the first frames do not interpolate from the origin.
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
    }

    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
    }

    public void setColor(float particleRed, float particleGreen, float particleBlue) {
        this.rCol = particleRed;
        this.gCol = particleGreen;
        this.bCol = particleBlue;
    }

    public void setLifetime(int particleLifeTime) {
        this.lifetime = particleLifeTime;
    }

    // The collision box is not kept by the stand-in, so only the quad size (in SingleQuadParticle)
    // changes.
    public Particle scale(float scale) {
        return this;
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The age is compared before it grows: with lifetime 8, the particle moves on the ticks
        // where age is 0 to 7, and on the ninth tick it is marked removed and no longer moves.
        if (this.age++ >= this.lifetime) {
            this.removed = true;
        } else {
            this.x += this.xd;
            this.y += this.yd;
            this.z += this.zd;
        }
    }

    public abstract void render(VertexConsumer buffer, Camera renderInfo, float partialTicks);
}
