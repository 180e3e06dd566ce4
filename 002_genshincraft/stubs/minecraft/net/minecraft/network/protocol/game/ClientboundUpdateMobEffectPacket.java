// Stand-in for Minecraft's ClientboundUpdateMobEffectPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffectInstance;

public record ClientboundUpdateMobEffectPacket(int entityId, MobEffectInstance effect) implements Packet<ClientGamePacketListener> {
    // The client gets its own copy, as it would read one from the wire.
    public ClientboundUpdateMobEffectPacket {
        // Without this copy, later changes to the server's instance, such as its ticking duration,
        // would reach the client's effect without another packet.
        effect = new MobEffectInstance(effect);
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleUpdateMobEffect(this);
    }
}
