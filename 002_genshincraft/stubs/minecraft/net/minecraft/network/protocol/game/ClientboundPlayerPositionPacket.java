// Stand-in for Minecraft's ClientboundPlayerPositionPacket: where the server puts the player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * There are no relative-movement flags here, so each of the five values stands on its own.
 */
public record ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleMovePlayer(this);
    }
}
