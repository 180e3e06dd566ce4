// Stand-in for Minecraft's ClientboundRespawnPacket: the player has a new entity (one level, so no spawn info).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Has no fields, so all instances are equal and the handler receives no position.
 */
public record ClientboundRespawnPacket() implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleRespawn(this);
    }
}
