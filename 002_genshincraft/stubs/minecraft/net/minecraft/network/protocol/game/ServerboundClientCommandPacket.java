// Stand-in for Minecraft's ServerboundClientCommandPacket: the client asks to respawn.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundClientCommandPacket(Action action) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleClientCommand(this);
    }

    /**
     * PERFORM_RESPAWN is the only action, so a switch over Action has just one case.
     */
    public enum Action {
        PERFORM_RESPAWN
    }
}
