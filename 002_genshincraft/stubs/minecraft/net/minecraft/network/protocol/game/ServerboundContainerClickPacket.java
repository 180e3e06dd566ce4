// Stand-in for Minecraft's ServerboundContainerClickPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

/**
 * Describes one click in an open container: the container id and state id, the slot and button,
 * the click type, and the cursor's stack. It also holds a map from slot number to the stack the
 * client reports for that slot.
 */
public record ServerboundContainerClickPacket(int containerId, int stateId, int slotNum, int buttonNum, ClickType clickType, ItemStack carriedItem, Int2ObjectMap<ItemStack> changedSlots) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleContainerClick(this);
    }
}
