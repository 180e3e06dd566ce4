// Stand-in for Minecraft's ClientboundGameEventPacket: only the events the game stand-in sends
// (the player's game mode changed).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(ClientboundGameEventPacket.Type getEvent, float getParam) implements Packet<ClientGamePacketListener> {
    /**
     * Type is a record compared by id, so any Type built with id 3 equals this constant.
     */
    public static final ClientboundGameEventPacket.Type CHANGE_GAME_MODE = new ClientboundGameEventPacket.Type(3);

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleGameEvent(this);
    }

    public record Type(int id) {
    }
}
