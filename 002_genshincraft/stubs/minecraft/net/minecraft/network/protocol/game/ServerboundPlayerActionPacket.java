// Stand-in for Minecraft's ServerboundPlayerActionPacket: only the actions the game stand-in sends.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

/**
 * Every action carries a block position and a face, including RELEASE_USE_ITEM, whose record has
 * the same fields.
 */
public record ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action action, BlockPos pos, Direction direction) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handlePlayerAction(this);
    }

    /**
     * Four actions: starting, aborting and finishing a block break, and releasing an item in use.
     */
    public enum Action {
        START_DESTROY_BLOCK,
        ABORT_DESTROY_BLOCK,
        STOP_DESTROY_BLOCK,
        RELEASE_USE_ITEM
    }
}
