// Stand-in for Minecraft's ClientboundPlayerChatPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.Packet;

/**
 * senderName travels beside the message rather than inside it, and both are kept as given.
 */
public record ClientboundPlayerChatPacket(PlayerChatMessage message, Component senderName) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handlePlayerChat(this);
    }
}
