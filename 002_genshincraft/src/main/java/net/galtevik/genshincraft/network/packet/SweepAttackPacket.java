/*
 * Carries no data; its arrival asks the server to make the player sweep attack, but only when the
 * main-hand item is a QuantumSword whose COLLAPSE component is absent or false.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.item.QuantumSword;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SweepAttackPacket implements IPacket {

    public SweepAttackPacket() {
    }

    @Override
    public void write(FriendlyByteBuf buf) {
    }

    @Override
    public void read(FriendlyByteBuf buf) {
    }

    @Override
    public void handle(ServerPlayer player) {
        ItemStack item = player.getMainHandItem();
        if (item.getItem() instanceof QuantumSword && !item.getOrDefault(CustomComponents.COLLAPSE, false))
            player.forceSweepAttack();
    }
}
