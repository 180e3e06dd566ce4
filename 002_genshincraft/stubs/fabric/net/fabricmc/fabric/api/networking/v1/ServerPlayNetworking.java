// Stand-in for Fabric API's ServerPlayNetworking: only the members this project calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.server.ServerNetworkingImpl;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /** Returns false if a receiver is already registered for the type. */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Only the type's id is used, so another type with the same id counts as already
        // registered. Throws if the id has no C2S payload type.
        return ServerNetworkingImpl.PLAY.registerGlobalReceiver(type.id(), handler);
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Wraps the payload in a clientbound custom payload packet and sends it on the player's
        // own connection.
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        ServerPlayer player();
    }
}
