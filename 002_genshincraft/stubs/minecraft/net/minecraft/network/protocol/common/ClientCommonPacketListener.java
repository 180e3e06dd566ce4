// Stand-in for Minecraft's ClientCommonPacketListener: only the members the game stand-in uses.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ClientCommonPacketListener extends PacketListener {
    /**
     * Receives custom payload packets that arrive at the client.
     */
    void handleCustomPayload(ClientboundCustomPayloadPacket packet);
}
