/*
 * Sends an operation code and an optional integer to the server, which acts on the player's vision
 * container. Code 0 swaps a held vision item in, code 1 moves the item at container index 128 into
 * the main hand, and code 2 exchanges an inventory-menu slot with the container. Other codes do
 * nothing.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.item.VisionItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class VisionPacket implements IPacket {

    public int op;
    /**
     * Only op 2 reads this, as a slot index; the one-argument constructor leaves it at 0.
     */
    public int arg;

    public VisionPacket() {
    }

    public VisionPacket(int op) {
        this.op = op;
    }

    public VisionPacket(int op, int arg) {
        this.op = op;
        this.arg = arg;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeInt(op);
        buf.writeInt(arg);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        op = buf.readInt();
        arg = buf.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        switch (op) {
            case 0 -> {
                if (player.getMainHandItem().getItem() instanceof VisionItem item) {
                    // A held vision item on cooldown aborts the swap, and each completed swap sets
                    // a new cooldown.
                    if (player.getCooldowns().isOnCooldown(item)) return;
                    var stack = player.getVision().removeItemNoUpdate(0);
                    player.getVision().setItem(10, player.getMainHandItem());
                    player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                    VisionItem.setCooldown(player);
                }
            }
            case 1 -> player.setItemInHand(InteractionHand.MAIN_HAND, player.getVision().removeItemNoUpdate(128));
            case 2 -> {
                // Rejects indices outside the inventory menu's slot list before getSlot is
                // reached.
                if (arg < 0 || arg >= player.inventoryMenu.slots.size()) return;
                ItemStack item = player.inventoryMenu.getSlot(arg).getItem();
                // Only vision items or an empty slot may be exchanged.
                if (item.getItem() instanceof VisionItem || item.isEmpty()) {
                    var origin = player.getVision().getItem(arg);
                    player.getVision().setItem(op, item);
                    player.inventoryMenu.getSlot(arg).set(origin);
                }
            }
        }
    }
}
