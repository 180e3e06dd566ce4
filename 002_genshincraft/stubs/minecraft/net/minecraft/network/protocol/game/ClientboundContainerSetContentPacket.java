// Stand-in for Minecraft's ClientboundContainerSetContentPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/**
 * The list is kept as given, not copied, so later changes to it show through this packet.
 */
public record ClientboundContainerSetContentPacket(int containerId, int stateId, List<ItemStack> items, ItemStack carriedItem) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleContainerContent(this);
    }
}
