// Stand-in for Minecraft's ServerboundSetCreativeModeSlotPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

/**
 * slotNum is a short, so callers must cast an int slot index when building this packet.
 */
public record ServerboundSetCreativeModeSlotPacket(short slotNum, ItemStack itemStack) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleSetCreativeModeSlot(this);
    }
}
