/*
 * Carries one aim flag to the server, where it is used to fire the sender's held ElectroMusket.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.item.ElectroMusket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class MusketFirePacket implements IPacket {
    private boolean aim;

    public MusketFirePacket(boolean aim) {
        this.aim = aim;
    }

    public MusketFirePacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(aim);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        aim = buffer.readBoolean();
    }

    @Override
    public void handle(ServerPlayer player) {
        // The shot fires only if the main-hand item is an ElectroMusket when the packet is
        // handled; otherwise the packet is ignored. The aim flag goes to shoot unchanged.
        var stack = player.getMainHandItem();
        if (stack.getItem() instanceof ElectroMusket musket)
            musket.shoot(player, stack, player.level(), aim);
    }
}
