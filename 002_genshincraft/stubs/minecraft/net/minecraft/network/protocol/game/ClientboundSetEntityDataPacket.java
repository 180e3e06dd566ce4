// Stand-in for Minecraft's ClientboundSetEntityDataPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;

/**
 * packedItems has the shape SynchedEntityData.packDirty returns, but that call gives null when
 * nothing changed, so check before building.
 */
public record ClientboundSetEntityDataPacket(int id, List<SynchedEntityData.DataValue<?>> packedItems) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleSetEntityData(this);
    }
}
