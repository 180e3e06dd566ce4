// Stand-in for NeoForge's PacketDistributor: sends payloads over the client's or the players' connections.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Sends the first payload, then each vararg in order, each in its own serverbound packet;
        // this needs the client to have an open connection.
        Minecraft.getInstance().getConnection().send(new ServerboundCustomPayloadPacket(payload));
        for (CustomPacketPayload p : payloads)
            Minecraft.getInstance().getConnection().send(new ServerboundCustomPayloadPacket(p));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Same order as sendToServer, but over this player's server-side connection with
        // clientbound packets.
        player.connection.send(new ClientboundCustomPayloadPacket(payload));
        for (CustomPacketPayload p : payloads)
            player.connection.send(new ClientboundCustomPayloadPacket(p));
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Set in handleServerAboutToStart and cleared after the stopped event, so this works only
        // while a server is running; each player in the current list then receives the payloads in
        // the same order.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (ServerPlayer player : server.getPlayerList().getPlayers())
            sendToPlayer(player, payload, payloads);
    }
}
