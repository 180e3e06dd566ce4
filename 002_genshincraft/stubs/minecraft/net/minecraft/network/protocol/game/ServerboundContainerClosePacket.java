// Stand-in for Minecraft's ServerboundContainerClosePacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Unlike the clientbound close packet, this one names the container being closed by its id.
 */
public record ServerboundContainerClosePacket(int containerId) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleContainerClose(this);
    }
}
