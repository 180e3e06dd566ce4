/*
 * Asks the server for the wish-shop item at index. With fewer than 30 wish points the player gets
 * a red translated message. Otherwise a living, connected player has subWishPoints applied,
 * receives WishSystem.get(index) into the inventory, and has the open container closed.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.misc.WishSystem;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class WishShopPacket implements IPacket {

    private int index;

    public WishShopPacket() {
    }

    public WishShopPacket(int index) {
        this.index = index;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeInt(index);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        index = buf.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        if (player.getWishPoints() < 30) {
            player.sendSystemMessage(Component.translatable("menu.genshincraft.points_not_enough").withStyle(ChatFormatting.RED));
            return;
        }
        // The points message is sent even to a dead or disconnected player; this check guards only
        // the purchase.
        if (player.isAlive() && !player.hasDisconnected()) {
            player.subWishPoints();
            player.getInventory().placeItemBackInInventory(WishSystem.get(index));
            player.closeContainer();
        }
    }
}
