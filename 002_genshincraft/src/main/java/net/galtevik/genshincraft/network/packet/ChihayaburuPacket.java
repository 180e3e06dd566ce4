/*
 * The server sends one player id, and on the client that player is launched upward while ten
 * contracting rings of cloud particles, tinted with the Anemo damage color, close in on it. Only
 * the id crosses the wire, as a single int in write and read.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3f;

public class ChihayaburuPacket implements IPacket {
    /**
     * The color is computed once when the class loads and shared by every particle spawned.
     */
    private static final Vector3f color = Helper.getColor(new Anemo().getDamageColor());
    private int player;

    public ChihayaburuPacket(ServerPlayer player) {
        this.player = player.getId();
    }

    public ChihayaburuPacket() {}

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(player);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        player = buffer.readInt();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void handle(ServerPlayer player) {
        var minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        SpriteSet sprite = (SpriteSet) minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        assert level != null;
        var entity = (Player) level.getEntity(this.player);
        if (entity != null) {
            // This sets the client copy's velocity to straight up at 1.2, replacing any current
            // motion.
            entity.setDeltaMovement(0, 1.2, 0);
            // There are ten rings, i = 1 to 10. Ring i has radius 0.5*i, sits 0.25*i above the
            // player's feet and moves at speed 0.1*i, so ring 10 has radius 5, height 2.5 and
            // speed 1.0.
            for (int i = 1; i < 11; i++) {
                var vec3 = new Vec3(i * 0.5, 0, 0);
                // The ring has 48 points spaced PI/24 (7.5 degrees) apart, which covers the full
                // circle and gives 480 particles in all.
                for (int j = 0; j < 48; j++) {
                    Vec3 position = vec3.yRot(j * (Mth.PI / 24)).add(entity.position()).add(0, 0.25 * i, 0);
                    // Motion points from each spawn point back toward the player's position, so
                    // higher rings also move downward as they contract.
                    Vec3 motion = entity.position().subtract(position).normalize().scale(i * 0.1);
                    var particle = new CustomCloudParticle(minecraft.level, position.x, position.y, position.z, motion.x, motion.y, motion.z, sprite, color.x, color.y, color.z, 1);
                    // A 6-tick lifetime keeps the burst short.
                    particle.setLifetime(6);
                    minecraft.particleEngine.add(particle);
                }
            }
        }
    }
}
