// Stand-in for Fabric API's ClientPlayNetworking: only the members this project calls.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Objects;

import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** Returns false if a receiver is already registered for the type. */
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Only the type's id is used as the key, so two Type objects with the same id count as the
        // same receiver.
        return ClientNetworkingImpl.PLAY.registerGlobalReceiver(type.id(), handler);
    }

    public static void send(CustomPacketPayload payload) {
        // getConnection is null outside a world; requireNonNull then throws a NullPointerException
        // with this message instead of sending. Otherwise the payload goes out wrapped in a
        // serverbound custom payload packet.
        Objects.requireNonNull(Minecraft.getInstance().getConnection(), "Cannot send packets when not in game!")
                .send(new ServerboundCustomPayloadPacket(payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        /**
         * Called with each payload of the registered type and a context that gives the local
         * player.
         */
        void receive(T payload, Context context);
    }

    public interface Context {
        /**
         * The local player that received the payload.
         */
        LocalPlayer player();
    }
}
