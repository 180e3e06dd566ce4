/*
 * The client sends the artifact inventory's drag position to the server. The server applies it to
 * the open ArtifactInventoryMenu and answers with that menu's scrolling and canScroll values in an
 * UpdateScreenStatePacket.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.Networking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class DraggingScreenPacket implements IPacket {
    private double pos;

    public DraggingScreenPacket() {
    }

    public DraggingScreenPacket(double pos) {
        this.pos = pos;
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeDouble(pos);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        pos = buffer.readDouble();
    }

    @Override
    public void handle(ServerPlayer player) {
        if (player.containerMenu instanceof ArtifactInventoryMenu menu) {
            menu.drag(pos);
            // The reply goes only to the dragging player and reports the state after drag has run.
            Networking.createPacket(new UpdateScreenStatePacket(menu.scrolling, menu.canScroll, -1)).send(player);
        }
    }
}
