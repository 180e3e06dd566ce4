/*
 * Carries a scroll row, a can-scroll flag and an optional count from server to client. handle
 * applies them only while an ArtifactInventoryScreen is open, writing the first two into its menu.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.ArtifactInventoryScreen;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class UpdateScreenStatePacket implements IPacket {

    private int scrolling;
    /**
     * A negative value means no count is carried; ScrollingScreenPacket sends -1.
     */
    private int size;
    private boolean can;

    public UpdateScreenStatePacket(int scrolling, boolean can, int size) {
        this.scrolling = scrolling;
        this.can = can;
        this.size = size;
    }

    public UpdateScreenStatePacket() {
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        // The wire order is scrolling, size, can, which differs from the constructor's argument
        // order; read follows the wire order.
        buf.writeInt(scrolling);
        buf.writeInt(size);
        buf.writeBoolean(can);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        scrolling = buf.readInt();
        size = buf.readInt();
        can = buf.readBoolean();
    }

    @Override
    public void handle(ServerPlayer player) {
        if (Minecraft.getInstance().screen instanceof ArtifactInventoryScreen screen) {
            ((ArtifactInventoryMenu) screen.getMenu()).scrolling = scrolling;
            ((ArtifactInventoryMenu) screen.getMenu()).canScroll = can;
            // A non-negative size replaces the screen hint with a count out of 2000, so 37 shows
            // "37/2000".
            if (size >= 0)
                screen.hint = Component.literal(size + "/2000");
        }
    }
}
