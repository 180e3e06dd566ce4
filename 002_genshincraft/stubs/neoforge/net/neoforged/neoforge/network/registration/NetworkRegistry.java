// Stand-in for NeoForge's NetworkRegistry: the payloads registered through PayloadRegistrar, their
// codecs on the connection (a payload is written to bytes and read back, as over a network), and
// their handlers.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class NetworkRegistry {
    /**
     * Insertion-ordered and keyed by payload id, so each id maps to exactly one codec, handler and
     * flow.
     */
    private static final Map<ResourceLocation, PayloadRegistration<?>> PAYLOAD_REGISTRATIONS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    static void register(PayloadRegistration<?> registration) {
        ResourceLocation id = registration.type().id();
        // Registering the same id twice throws, even when the codec and handler are identical.
        if (PAYLOAD_REGISTRATIONS.putIfAbsent(id, registration) != null)
            throw new IllegalStateException("Duplicate payload registration: " + id);
    }

    /** A modded payload packet as it arrives: its payload written with its codec and read back. */
    public static Packet<?> copyPayload(Packet<?> packet) {
        if (packet instanceof ClientboundCustomPayloadPacket clientbound)
            return new ClientboundCustomPayloadPacket(copy(clientbound.payload()));
        if (packet instanceof ServerboundCustomPayloadPacket serverbound)
            return new ServerboundCustomPayloadPacket(copy(serverbound.payload()));
        // Any other packet is returned as the same object.
        return packet;
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T copy(T payload) {
        PayloadRegistration<T> registration = (PayloadRegistration<T>) registration(payload);
        // Needs a running server for its registry access, even for serverbound payloads.
        // Registry-backed codecs, such as the menu-type codec, read through that access.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), ServerLifecycleHooks.getCurrentServer().registryAccess());
        registration.codec().encode(buffer, payload);
        // Decoding from the buffer just written gives the receiver what the codec wrote, not the
        // sender's object. A field the codec does not write does not arrive.
        return registration.codec().decode(buffer);
    }

    private static PayloadRegistration<?> registration(CustomPacketPayload payload) {
        PayloadRegistration<?> registration = PAYLOAD_REGISTRATIONS.get(payload.type().id());
        // A payload whose id was never registered throws here instead of being dropped.
        if (registration == null)
            throw new IllegalStateException("Unknown payload: " + payload.type().id());
        return registration;
    }

    /** A payload that arrived on a connection goes to the handler registered for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handleModdedPayload(Connection connection, Player player, T received) {
        PayloadRegistration<T> registration = (PayloadRegistration<T>) registration(received);
        // A payload registered without a flow is accepted in either direction. A fixed flow must
        // match the side this connection receives on.
        if (registration.flow().isPresent() && registration.flow().get() != connection.getReceiving())
            throw new IllegalStateException("Payload " + received.type().id() + " may not be sent to " + connection.getReceiving());
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public Connection connection() {
                return connection;
            }

            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // The stand-in handles packets on the game's one thread, so the work runs now.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
