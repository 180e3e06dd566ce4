// Stand-in for Minecraft's ClientboundSetHealthPacket: the player's health and food for its client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Nothing here clamps these values; health, food and saturation all pass through unchanged.
 */
public record ClientboundSetHealthPacket(float health, int food, float saturation) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSetHealth(this);
    }
}
