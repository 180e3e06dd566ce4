// Stand-in for Minecraft's ServerboundMovePlayerPacket: the player's position and rotation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Every packet carries both position and rotation; there are no position-only or rotation-only
 * forms.
 */
public record ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean onGround) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleMovePlayer(this);
    }
}
