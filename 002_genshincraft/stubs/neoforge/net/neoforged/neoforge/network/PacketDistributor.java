// Stand-in for NeoForge's PacketDistributor: only the members this project calls.
package net.neoforged.neoforge.network;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor {
    /** Stand-in hooks: where sent payloads go. A loader stand-in sets them; nothing is sent before. */
    public static Consumer<CustomPacketPayload> toServer;
    public static BiConsumer<ServerPlayer, CustomPacketPayload> toPlayer;
    public static Consumer<CustomPacketPayload> toAllPlayers;

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Consumer<CustomPacketPayload> hook = require(toServer);
        hook.accept(payload);
        for (CustomPacketPayload p : payloads)
            hook.accept(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        BiConsumer<ServerPlayer, CustomPacketPayload> hook = require(toPlayer);
        hook.accept(player, payload);
        for (CustomPacketPayload p : payloads)
            hook.accept(player, p);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Consumer<CustomPacketPayload> hook = require(toAllPlayers);
        hook.accept(payload);
        for (CustomPacketPayload p : payloads)
            hook.accept(p);
    }

    private static <H> H require(H hook) {
        if (hook == null)
            throw new IllegalStateException("No network connection");
        return hook;
    }
}
