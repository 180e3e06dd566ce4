// Stand-in for Minecraft's ServerboundChatPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Plain chat goes to handleChat; commands use ServerboundChatCommandPacket instead.
 */
public record ServerboundChatPacket(String message) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleChat(this);
    }
}
