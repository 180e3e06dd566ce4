// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.network.protocol.Packet;

/**
 * The IntList holds the ids unboxed, and it is kept as given, not copied.
 */
public record ClientboundRemoveEntitiesPacket(IntList entityIds) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleRemoveEntities(this);
    }
}
