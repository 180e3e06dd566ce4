// Stand-in for Minecraft's ClientboundLoginPacket: the player's entity id.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * playerId reaches the handler exactly as it was constructed.
 */
public record ClientboundLoginPacket(int playerId) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleLogin(this);
    }
}
