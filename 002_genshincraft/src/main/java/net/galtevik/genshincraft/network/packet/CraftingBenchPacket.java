/*
 * A crafting-bench action is sent from the client to the server as an integer op code, with a
 * recipe id and count added only for op 0. The server runs the matching CraftingBenchMenu method,
 * but only while that menu is open.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class CraftingBenchPacket implements IPacket {
    private int op;
    private ResourceLocation recipe;
    private int count;

    public CraftingBenchPacket(int op) {
        this.op = op;
    }

    /**
     * op stays at its default of 0, so this constructor always builds a craft request.
     */
    public CraftingBenchPacket(ResourceLocation recipe, int count) {
        this.recipe = recipe;
        this.count = count;
    }

    public CraftingBenchPacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(op);
        // Only op 0 carries extra data, and read must consume count before recipe in the same
        // order.
        if (op == 0) {
            buffer.writeInt(count);
            buffer.writeResourceLocation(recipe);
        }
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        op = buffer.readInt();
        if (op == 0) {
            count = buffer.readInt();
            recipe = buffer.readResourceLocation();
        }
    }

    @Override
    public void handle(ServerPlayer player) {
        // A packet that arrives after the player has switched menus does nothing. Op values other
        // than 0, 1, 2, 998 and 999 are ignored.
        if (player.containerMenu instanceof CraftingBenchMenu menu) {
            switch (op) {
                case 0 -> menu.craft(player, recipe, count);
                case 1 -> menu.decompose(player);
                case 2 -> menu.enhancing(player);
                case 999 -> menu.cp(player, false);
                case 998 -> menu.cp(player, true);
            }
        }
    }
}
