// Stand-in for Minecraft's ServerboundUseItemOnPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Both hitResult and sequence are kept exactly as given; nothing here checks either one.
 */
public record ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hitResult, int sequence) implements Packet<ServerGamePacketListener> {
    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleUseItemOn(this);
    }
}
