/*
 * Sent to the server with a scroll offset. If the player's open container is an
 * ArtifactInventoryMenu, handle scrolls it and replies with an UpdateScreenStatePacket carrying
 * the menu's new scrolling and canScroll values.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.Networking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ScrollingScreenPacket implements IPacket {

    private double offset;

    public ScrollingScreenPacket() {
    }

    public ScrollingScreenPacket(double offset) {
        this.offset = offset;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeDouble(offset);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        offset = buf.readDouble();
    }

    @Override
    public void handle(ServerPlayer player) {
        if (player.containerMenu instanceof ArtifactInventoryMenu menu) {
            menu.scroll(offset);
            // A size of -1 tells the client to leave its count hint unchanged.
            Networking.createPacket(new UpdateScreenStatePacket(menu.scrolling, menu.canScroll, -1)).send(player);
        }
    }
}
