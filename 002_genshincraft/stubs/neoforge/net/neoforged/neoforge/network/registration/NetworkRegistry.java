// Stand-in for NeoForge's NetworkRegistry: the payloads registered through PayloadRegistrar, and
// their handling on the receiving side (a payload is written to bytes and read back with its codec,
// as it would cross a network).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class NetworkRegistry {
    private static final Map<ResourceLocation, PayloadRegistration<?>> PAYLOAD_REGISTRATIONS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    static void register(PayloadRegistration<?> registration) {
        ResourceLocation id = registration.type().id();
        if (PAYLOAD_REGISTRATIONS.putIfAbsent(id, registration) != null)
            throw new IllegalStateException("Duplicate payload registration: " + id);
    }

    public static int getPayloadCount() {
        return PAYLOAD_REGISTRATIONS.size();
    }

    /** A payload that arrived on a connection goes to the handler registered for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handleModdedPayload(Connection connection, Player player, T payload) {
        PayloadRegistration<T> registration = (PayloadRegistration<T>) PAYLOAD_REGISTRATIONS.get(payload.type().id());
        if (registration == null)
            throw new IllegalStateException("Received an unknown payload: " + payload.type().id());
        if (registration.flow().isPresent() && registration.flow().get() != connection.getReceiving())
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent to " + connection.getReceiving());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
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
