// Stand-in for Minecraft's ClientboundContainerClosePacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Has no components, so every instance equals every other one.
 */
public record ClientboundContainerClosePacket() implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleContainerClose(this);
    }
}
