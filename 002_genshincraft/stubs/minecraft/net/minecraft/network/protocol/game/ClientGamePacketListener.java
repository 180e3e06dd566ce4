// Stand-in for Minecraft's ClientGamePacketListener: only the members this project calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.common.ClientCommonPacketListener;

public interface ClientGamePacketListener extends ClientCommonPacketListener {
    void handleAddEntity(ClientboundAddEntityPacket packet);
}
