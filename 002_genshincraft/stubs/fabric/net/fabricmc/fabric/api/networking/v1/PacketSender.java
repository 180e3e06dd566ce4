// Stand-in for Fabric API's PacketSender: only the member that makes a connection's payload packets.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface PacketSender {
    Packet<?> createPacket(CustomPacketPayload payload);
}
