// Stand-in for Minecraft's ClientboundCooldownPacket: an item's cooldown starts (or ends, at 0 ticks) on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.Item;

/**
 * Neither value is checked here, so a negative duration reaches the handler unchanged.
 */
public record ClientboundCooldownPacket(Item item, int duration) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleItemCooldown(this);
    }
}
