/*
 * Packet with no payload, handled for the sending player. If that player's open container
 * implements IServerInitGUI, its init is called with the player; otherwise nothing happens.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.interfaces.IServerInitGUI;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class InitScreenPacket implements IPacket {
    @Override
    public void write(FriendlyByteBuf buffer) {
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
    }

    @Override
    public void handle(ServerPlayer player) {
        if (player.containerMenu instanceof IServerInitGUI gui)
            gui.init(player);
    }
}
