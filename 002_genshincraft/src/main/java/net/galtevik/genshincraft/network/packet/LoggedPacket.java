/*
 * Packet with no payload whose handling fires the LOGGED_IN advancement trigger for the sending
 * player; write and read do nothing because no data travels.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class LoggedPacket implements IPacket {
    @Override
    public void write(FriendlyByteBuf buffer) {
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
    }

    @Override
    public void handle(ServerPlayer player) {
        CustomTriggers.LOGGED_IN.trigger(player);
    }
}
