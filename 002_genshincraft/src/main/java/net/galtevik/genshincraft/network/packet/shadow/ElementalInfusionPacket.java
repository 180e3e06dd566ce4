/*
 * Two-way packets for the elemental infusion menu. The base packet goes to the server, which calls
 * add or sub on the player's open ElementalInfusionMenu and then passes its inventory to
 * method_7609. Set travels to the client and updates the menu of the open ElementalInfusionScreen.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionScreen;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ElementalInfusionPacket implements IPacket {


    /**
     * Public and non-final so Set's constructor can assign it directly.
     */
    public int op;

    public ElementalInfusionPacket(int op) {
        this.op = op;
    }

    public ElementalInfusionPacket() {
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(this.op);
    }

    @Override
    public void read(class_2540 buf) {
        this.op = buf.readInt();
    }

    @Override
    public void handle(class_3222 player) {
        // The handler acts only when the player's open menu is an ElementalInfusionMenu.
        if (!(player.field_7512 instanceof ElementalInfusionMenu menu)) return;
        // Only 1 is checked, so 0, -1 or any other value all call sub.
        if (this.op == 1) menu.add();
        else menu.sub();
        menu.method_7609(menu.inventory);
    }

    public static class Set extends ElementalInfusionPacket {

        public int num;

        public Set(int op, int num) {
            this.op = op;
            this.num = num;
        }

        public Set() {
        }

        @Override
        public void read(class_2540 buf) {
            // super.read takes op first and num follows. write mirrors this order.
            super.read(buf);
            this.num = buf.readInt();

        }

        @Override
        public void write(class_2540 buf) {
            super.write(buf);
            buf.method_53002(this.num);
        }

        @Override
        public void handle(class_3222 player) {
            // If the client shows another screen, the values are dropped. Otherwise num goes to
            // method_7939 of the inventory's item and op goes to setCount.
            if (class_310.method_1551().field_1755 instanceof ElementalInfusionScreen screen) {
                ((ElementalInfusionMenu) screen.method_17577()).inventory.item.method_7939(this.num);
                ((ElementalInfusionMenu) screen.method_17577()).setCount(this.op);
            }
        }
    }
}
