// Stand-in for Minecraft's ServerCommonPacketListener: only the members the game stand-in uses.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ServerCommonPacketListener extends PacketListener {
    /**
     * Receives custom payload packets that arrive at the server.
     */
    void handleCustomPayload(ServerboundCustomPayloadPacket packet);
}
