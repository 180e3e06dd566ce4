// Stand-in for Minecraft's ServerItemCooldowns: a player's cooldowns, each start and end told to its client.
package net.minecraft.server.level;

import net.minecraft.network.protocol.game.ClientboundCooldownPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;

/**
 * The base class keeps the cooldown state, and this subclass mirrors each start and end to the
 * owning player's client.
 */
public class ServerItemCooldowns extends ItemCooldowns {
    private final ServerPlayer player;

    public ServerItemCooldowns(ServerPlayer player) {
        this.player = player;
    }

    @Override
    protected void onCooldownStarted(Item item, int ticks) {
        super.onCooldownStarted(item, ticks);
        // A player may not have a connection yet. In that case the base state still changes, but
        // no packet is sent.
        if (this.player.connection != null) {
            this.player.connection.send(new ClientboundCooldownPacket(item, ticks));
        }
    }

    @Override
    protected void onCooldownEnded(Item item) {
        super.onCooldownEnded(item);
        if (this.player.connection != null) {
            // An ended cooldown is reported with the same packet type and a duration of 0 ticks.
            this.player.connection.send(new ClientboundCooldownPacket(item, 0));
        }
    }
}
