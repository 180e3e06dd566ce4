// Stand-in for Minecraft's Connection: an in-memory connection between the client and the
// integrated server; a packet waits in the receiving side's queue until that side handles it.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    private final PacketFlow receiving;
    /**
     * Packets sent by the peer wait here. None is handled until this side calls tick.
     */
    private final Queue<Packet<?>> pendingPackets = new ArrayDeque<>();
    @Nullable
    private Connection peer;
    @Nullable
    private volatile PacketListener packetListener;
    /**
     * How modded payloads cross the connection: written with their codec and read back, as over a
     * network. The loader's networking sets it (vanilla keeps no modded codecs).
     */
    public static UnaryOperator<Packet<?>> payloadCodec = UnaryOperator.identity();
    /** Sees each packet as it is handled, like a connection's packet logger; the console sets it. */
    @Nullable
    public Consumer<Packet<?>> logger;

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    /** The client's end of a memory channel to the integrated server's connection. */
    public static Connection connectToLocalServer(Connection server) {
        Connection client = new Connection(PacketFlow.CLIENTBOUND);
        // Each end points at the other; send adds to the other end's queue.
        client.peer = server;
        server.peer = client;
        return client;
    }

    public PacketFlow getReceiving() {
        return receiving;
    }

    public PacketListener getPacketListener() {
        return packetListener;
    }

    public void setListener(PacketListener packetListener) {
        this.packetListener = packetListener;
    }

    public void send(Packet<?> packet) {
        // With no peer, either never connected or disconnected, the packet is dropped without an
        // error.
        if (peer != null)
            peer.pendingPackets.add(packet);
    }

    /** Handles the packets that have arrived; false when there were none. */
    public boolean tick() {
        boolean any = false;
        Packet<?> packet;
        // peer is checked on every pass, so handling stops as soon as a handler disconnects.
        while (peer != null && (packet = pendingPackets.poll()) != null) {
            any = true;
            // Packets pass through payloadCodec before logging, so the logger sees the same copy
            // the listener gets.
            packet = payloadCodec.apply(packet);
            if (logger != null)
                logger.accept(packet);
            genericsFtw(packet, packetListener);
        }
        return any;
    }

    @SuppressWarnings("unchecked")
    private static <T extends PacketListener> void genericsFtw(Packet<T> packet, PacketListener listener) {
        packet.handle((T) listener);
    }

    public void disconnect() {
        if (peer != null)
            peer.peer = null;
        peer = null;
        // Queued packets are dropped and the former peer can no longer send here.
        pendingPackets.clear();
    }
}
