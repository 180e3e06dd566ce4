/*
 * Sends a crafting-bench action from client to server. On the server, handle dispatches it by op
 * onto the player's open CraftingBenchMenu. Only op 0 carries a payload, which is a count and a
 * recipe id.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.CraftingBenchMenu;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class CraftingBenchPacket implements IPacket {

    /**
     * Action code: 0 crafts, 1 decomposes, 2 enhances, and 999 and 998 call cp with false and
     * true. Any other value does nothing.
     */
    private int op;
    private class_2960 recipe;
    private int count;

    public CraftingBenchPacket(int op) {
        this.op = op;
    }

    /**
     * Leaves op at its default of 0, so this form always produces a craft request carrying count
     * and recipe.
     */
    public CraftingBenchPacket(class_2960 recipe, int count) {
        this.recipe = recipe;
        this.count = count;
    }

    public CraftingBenchPacket() {
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(this.op);
        // read checks the same op before reading, so both sides must keep the count-then-recipe
        // order for op 0.
        if (this.op == 0) {
            buf.method_53002(this.count);
            buf.method_10812(this.recipe);
        }
    }

    @Override
    public void read(class_2540 buf) {
        this.op = buf.readInt();
        if (this.op == 0) {
            this.count = buf.readInt();
            this.recipe = buf.method_10810();
        }
    }

    @Override
    public void handle(class_3222 player) {
        // If the player has closed the bench or has another menu open, the packet is ignored.
        if (player.field_7512 instanceof CraftingBenchMenu menu) {
            switch (this.op) {
                case 0 -> menu.craft(player, this.recipe, this.count);
                case 1 -> menu.decompose(player);
                case 2 -> menu.enhancing(player);
                case 999 -> menu.cp(player, false);
                case 998 -> menu.cp(player, true);
            }
        }
    }
}
