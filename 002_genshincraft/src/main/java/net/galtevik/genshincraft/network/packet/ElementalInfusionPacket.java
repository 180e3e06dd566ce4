/*
 * An op code travels between the elemental infusion menu and screen. The base packet is handled on
 * the server: op 1 calls add on the open menu, any other value calls sub, and slotsChanged
 * follows. The Set subclass appends num after op on the wire and is handled on the client, where
 * it writes num into the menu's item count and passes op to setCount.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.ElementalInfusionScreen;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ElementalInfusionPacket implements IPacket {
    public int op;

    public ElementalInfusionPacket(int op) {
        this.op = op;
    }

    public ElementalInfusionPacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(op);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        op = buffer.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        // The menu may already be closed when the packet arrives
        if (!(player.containerMenu instanceof ElementalInfusionMenu menu)) {
            return;
        }
        // Only 1 means add; 0, 2 or any other value subtracts.
        if (op == 1) {
            menu.add();
        } else {
            menu.sub();
        }
        // The menu is notified of its infusion inventory after add or sub has changed it.
        menu.slotsChanged(menu.inventory);
    }

    /**
     * Set uses op differently: handle passes it to setCount instead of choosing add or sub.
     */
    public static class Set extends ElementalInfusionPacket {
        public int num;

        public Set(int op, int num) {
            this.op = op;
            this.num = num;
        }

        public Set() {
        }

        @Override
        public void read(FriendlyByteBuf buffer) {
            // super runs first so op is read before num, matching the order in write.
            super.read(buffer);
            num = buffer.readInt();
        }

        @Override
        public void write(FriendlyByteBuf buffer) {
            super.write(buffer);
            buffer.writeInt(num);
        }

        @Override
        public void handle(ServerPlayer player) {
            // This only acts while the infusion screen is open; otherwise the packet is ignored.
            if (Minecraft.getInstance().screen instanceof ElementalInfusionScreen screen) {
                ((ElementalInfusionMenu) screen.getMenu()).inventory.item.setCount(num);
                ((ElementalInfusionMenu) screen.getMenu()).setCount(op);
            }
        }
    }
}
