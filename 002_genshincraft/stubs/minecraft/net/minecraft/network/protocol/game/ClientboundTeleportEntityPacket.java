// Stand-in for Minecraft's ClientboundTeleportEntityPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Unlike the player position packet, this one names its entity by id, so it can move any entity.
 */
public record ClientboundTeleportEntityPacket(int id, double x, double y, double z, float yRot, float xRot) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleTeleportEntity(this);
    }
}
