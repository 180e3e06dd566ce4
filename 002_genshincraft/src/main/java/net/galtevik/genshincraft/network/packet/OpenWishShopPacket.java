/*
 * Opens the wish shop screen on the client with a point count and the list of offered items. The
 * sending packet does not store the item list: write asks WishSystem.createShop for it at
 * serialization time. read rebuilds the list as Redeem entries, which handle passes to
 * WishShopScreen.
 */
package net.galtevik.genshincraft.network.packet;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.gui.WishShopScreen;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.misc.WishSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class OpenWishShopPacket implements IPacket {
    private int point;
    private List<Redeem> redeems;

    public OpenWishShopPacket() {
    }

    public OpenWishShopPacket(int point) {
        this.point = point;
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(point);
        var items = WishSystem.createShop();
        buffer.writeInt(items.size());
        for (ItemStack item : items) {
            // The cast requires a RegistryFriendlyByteBuf, which ItemStack's stream codec works
            // on. Every item is sent with a fixed cost of 30.
            ItemStack.STREAM_CODEC.encode((RegistryFriendlyByteBuf) buffer, item);
            buffer.writeInt(30);
        }
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        point = buffer.readInt();
        var builder = ImmutableList.<Redeem>builder();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            ItemStack item = ItemStack.STREAM_CODEC.decode((RegistryFriendlyByteBuf) buffer);
            int cost = buffer.readInt();
            builder.add(new Redeem(item, cost));
        }
        // redeems is filled only here, so a packet built with a constructor has it null until it
        // has been read.
        redeems = builder.build();
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handle(ServerPlayer player) {
        Minecraft.getInstance().setScreen(new WishShopScreen(point, redeems));
    }

    public record Redeem(ItemStack stack, int cost) {
    }
}
