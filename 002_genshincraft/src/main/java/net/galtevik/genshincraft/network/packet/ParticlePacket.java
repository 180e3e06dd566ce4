/*
 * Carries a spawn point, a motion vector, an RGB colour and an effect selector for a burst of
 * tinted cloud particles. Fields are filled either by the colour-index constructor plus the
 * chainable type setter, or by the empty constructor plus read. On the client, handle switches on
 * type and adds CustomCloudParticle instances drawn with the vanilla cloud sprites, each case
 * shaping the burst differently. A type with no case spawns nothing.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3f;

public class ParticlePacket implements IPacket {

    public Vec3 pos;
    public Vec3 motion;
    /**
     * RGB components passed to every particle as its tint; the main constructor fills them from
     * Helper.getColor.
     */
    public Vector3f color;
    /**
     * Selects the effect in handle; it stays 0 unless type(int) is called, so an unset packet
     * draws case 0.
     */
    public int type;

    public ParticlePacket(Vec3 pos, double motionx, double motiony, double motionz, int colorIndex) {
        this.pos = pos;
        motion = new Vec3(motionx, motiony, motionz);
        color = Helper.getColor(colorIndex);
    }

    public ParticlePacket() {
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ParticlePacket type(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        // The order here, six doubles then a Vector3f then an int, must match read exactly, or
        // every later field shifts.
        buf.writeDouble(pos.x);
        buf.writeDouble(pos.y);
        buf.writeDouble(pos.z);
        buf.writeDouble(motion.x);
        buf.writeDouble(motion.y);
        buf.writeDouble(motion.z);
        buf.writeVector3f(color);
        buf.writeInt(type);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        pos = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        motion = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        color = buf.readVector3f();
        type = buf.readInt();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void handle(ServerPlayer player) {
        switch (type) {
            case 0 -> {
                Minecraft minecraft = Minecraft.getInstance();
                RandomSource random = minecraft.level.random;
                // Uses the sprites registered under the vanilla cloud particle's key, so the
                // custom particles share the cloud texture.
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                // Adds 100 particles with the sent vertical speed, and with horizontal speeds
                // jittered by a Gaussian of standard deviation 0.2.
                for (int i = 0; i < 100; i++)
                    minecraft.particleEngine.add(new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, motion.x + random.nextGaussian() * 0.2, motion.y, motion.z + random.nextGaussian() * 0.2, spriteSet, color.x, color.y, color.z, 1));
            }
            case 1 -> {
                Minecraft minecraft = Minecraft.getInstance();
                RandomSource random = minecraft.level.random;
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                // Same as case 0 with half the spread (0.1), which gives a tighter plume.
                for (int i = 0; i < 100; i++)
                    minecraft.particleEngine.add(new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, motion.x + random.nextGaussian() * 0.1, motion.y, motion.z + random.nextGaussian() * 0.1, spriteSet, color.x, color.y, color.z, 1));
            }
            case 2 -> {
                Minecraft minecraft = Minecraft.getInstance();
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                // Here motion.y is read as a yaw angle in radians, not as a speed; the particles
                // below get zero vertical velocity.
                double angle = -motion.y;
                Vec3 start = pos.add(new Vec3(-1.5, 2, 1).yRot((float) angle));
                Vec3 end = pos.add(new Vec3(1.5, 0, 1).yRot((float) angle));
                // Places ten points from start toward end at t = 0, 0.1 … 0.9, so end itself is
                // never reached. Before rotation this is a diagonal from (-1.5,2,1) down to
                // (1.5,0,1) relative to pos, and i = 5 gives (0,1,1). Each point is written into
                // the pos field.
                for (int i = 0; i < 10; i++) {
                    pos = start.lerp(end, i / 10d);
                    CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, motion.x, 0, motion.z, spriteSet, color.x, color.y, color.z, 1);
                    particle.setLifetime(10);
                    minecraft.particleEngine.add(particle);
                }
            }
            case 3 -> {
                Minecraft minecraft = Minecraft.getInstance();
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                double angle = -motion.y;
                // Mirror of case 2: the line rises from (-1.5,0,1) to (1.5,2,1).
                Vec3 start = pos.add(new Vec3(-1.5, 0, 1).yRot((float) angle));
                Vec3 end = pos.add(new Vec3(1.5, 2, 1).yRot((float) angle));
                for (int i = 0; i < 10; i++) {
                    pos = start.lerp(end, i / 10d);
                    CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, motion.x, 0, motion.z, spriteSet, color.x, color.y, color.z, 1);
                    particle.setLifetime(10);
                    minecraft.particleEngine.add(particle);
                }
            }
            case 4 -> {
                Minecraft minecraft = Minecraft.getInstance();
                RandomSource random = minecraft.level.random;
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                // Scatters 50 particles about a block around pos, lifted slightly, drifting with
                // small random speeds whose vertical part is never negative.
                for (int i = 0; i < 50; i++)
                    minecraft.particleEngine.add(new CustomCloudParticle(minecraft.level, pos.x + random.nextGaussian(), pos.y + Math.abs(random.nextGaussian()) / 10, pos.z + random.nextGaussian(), random.nextGaussian() / 10, Math.abs(random.nextGaussian()) / 10, random.nextGaussian() / 10, spriteSet, color.x, color.y, color.z, 1));
            }
            case 5 -> {
                Minecraft minecraft = Minecraft.getInstance();
                RandomSource random = minecraft.level.random;
                SpriteSet spriteSet = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
                // Sends 100 particles out from one point with random speeds on all three axes,
                // each living only 5 ticks.
                for (int i = 0; i < 100; i++) {
                    CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, pos.x, pos.y, pos.z, random.nextGaussian() * 0.1, random.nextGaussian() * 0.1, random.nextGaussian() * 0.1, spriteSet, color.x, color.y, color.z, 1);
                    minecraft.particleEngine.add(particle);
                    particle.setLifetime(5);
                }
            }
        }
    }
}
