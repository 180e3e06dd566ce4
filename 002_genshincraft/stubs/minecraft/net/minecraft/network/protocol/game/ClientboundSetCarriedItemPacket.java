// Stand-in for Minecraft's ClientboundSetCarriedItemPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * slot is passed on unchecked; nothing here limits it to a hotbar range.
 */
public record ClientboundSetCarriedItemPacket(int slot) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSetCarriedItem(this);
    }
}
