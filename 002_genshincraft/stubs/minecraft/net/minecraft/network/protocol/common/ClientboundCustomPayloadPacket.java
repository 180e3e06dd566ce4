// Stand-in for Minecraft's ClientboundCustomPayloadPacket: only the members this project calls.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * The listener gets the whole packet, not just the payload, and reads the payload from it.
 */
public record ClientboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ClientCommonPacketListener> {
    @Override
    public void handle(ClientCommonPacketListener handler) {
        handler.handleCustomPayload(this);
    }
}
