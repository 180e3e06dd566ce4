// Stand-in for Minecraft's ServerCommonPacketListenerImpl: only the members this project calls.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;

// Sending needs a live connection; the stand-in drops the packet.
public abstract class ServerCommonPacketListenerImpl {
    /**
     * Does nothing here; subclasses with a connection override it.
     */
    public void send(Packet<?> packet) {
    }
}
