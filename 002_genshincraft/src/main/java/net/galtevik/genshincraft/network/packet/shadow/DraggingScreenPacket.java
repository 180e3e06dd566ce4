/*
 * Sends a scroll position from client to server for an open ArtifactInventoryMenu. The server
 * applies it and echoes the resulting scrolling state back to the same player.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryMenu;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class DraggingScreenPacket implements IPacket {
    private double pos;

    public DraggingScreenPacket() {
    }

    public DraggingScreenPacket(double pos) {
        this.pos = pos;
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_52940(this.pos);
    }

    @Override
    public void read(class_2540 buf) {
        this.pos = buf.readDouble();
    }

    @Override
    public void handle(class_3222 player) {
        if (player.field_7512 instanceof ArtifactInventoryMenu menu) {
            menu.drag(this.pos);
            // The reply is built after drag so that it carries the state drag produced. The third
            // argument is fixed at -1.
            Networking.createPacket(new UpdateScreenStatePacket(menu.scrolling, menu.canScroll, -1)).send(player);
        }
    }
}
