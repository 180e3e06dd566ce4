/*
 * Packet contract: write and read move data through a FriendlyByteBuf, and handle runs against a
 * ServerPlayer.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public interface IPacket {
    void write(FriendlyByteBuf friendlyByteBuf);

    void read(FriendlyByteBuf friendlyByteBuf);

    void handle(ServerPlayer serverPlayer);
}
