// Stand-in for Minecraft's ClientboundExplodePacket: only the members this project calls.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The constructor stores none of its arguments, so the packet carries nothing but its type. The
 * knockback argument may be null, as its annotation allows.
 */
public class ClientboundExplodePacket implements Packet<ClientGamePacketListener> {
    public ClientboundExplodePacket(double x, double y, double z, float power, List<BlockPos> toBlow, @Nullable Vec3 knockback, Explosion.BlockInteraction blockInteraction, ParticleOptions smallExplosionParticles, ParticleOptions largeExplosionParticles, Holder<SoundEvent> explosionSound) {
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        // The handler gets only this empty packet, so it learns that an explosion happened but not
        // its position, power, blocks, particles or sound.
        handler.handleExplosion(this);
    }
}
