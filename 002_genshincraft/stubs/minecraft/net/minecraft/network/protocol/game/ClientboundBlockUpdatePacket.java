// Stand-in for Minecraft's ClientboundBlockUpdatePacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The components are named getPos and getBlockState, so the record's accessors read like the
 * getters callers expect.
 */
public record ClientboundBlockUpdatePacket(BlockPos getPos, BlockState getBlockState) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleBlockUpdate(this);
    }
}
