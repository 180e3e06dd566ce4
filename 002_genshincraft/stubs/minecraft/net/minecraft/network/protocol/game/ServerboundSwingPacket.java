// Stand-in for Minecraft's ServerboundSwingPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

/**
 * Dispatches to handleAnimate, not to a method named for swinging.
 */
public record ServerboundSwingPacket(InteractionHand hand) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleAnimate(this);
    }
}
