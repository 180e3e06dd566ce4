// Stand-in for Minecraft's ClientboundPlayerCombatKillPacket: the player died, with its death message.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/**
 * The message is kept as it was built by the sender; this packet never formats it.
 */
public record ClientboundPlayerCombatKillPacket(int playerId, Component message) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handlePlayerCombatKill(this);
    }
}
