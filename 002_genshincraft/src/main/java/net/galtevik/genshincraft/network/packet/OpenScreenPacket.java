/*
 * Asks the server to open a menu for the sending player, chosen by a numeric id.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.ArtifactInventoryGuiProvider;
import net.galtevik.genshincraft.gui.ExtraInventoryGuiProvider;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class OpenScreenPacket implements IPacket {
    private int id;

    public OpenScreenPacket(int id) {
        this.id = id;
    }

    public OpenScreenPacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        // Id 0 opens the extra inventory menu and id 1 the artifact inventory menu. Any other id
        // matches no case, so nothing opens.
        switch (id) {
            case 0 -> player.openMenu(new ExtraInventoryGuiProvider());
            case 1 -> player.openMenu(new ArtifactInventoryGuiProvider());
        }
    }
}
