// Stand-in for Minecraft's ClientboundSystemChatPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/**
 * The Component is kept as it was built, and overlay is a plain flag for the handler to read.
 */
public record ClientboundSystemChatPacket(Component content, boolean overlay) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSystemChat(this);
    }
}
