/*
 * Performs one of three actions on the player given to handle(), chosen by op, moving ItemStacks
 * between the held hand, the player's getVision() container and the field_7498 slots. Any other op
 * does nothing. write() and read() always send both op and arg, so a packet built with the
 * one-argument constructor sends arg 0.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class VisionPacket implements IPacket {

    public int op;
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
    public void write(class_2540 buf) {
        buf.method_53002(op);
        buf.method_53002(arg);
    }

    @Override
    public void read(class_2540 buf) {
        op = buf.readInt();
        arg = buf.readInt();
    }

    @Override
    public void handle(class_3222 player) {
        switch (op) {
            case 0 -> {
                if(player.method_6047().method_7909() instanceof VisionItem item) {
                    // If player.method_7357().method_7904(item) returns true, the packet does
                    // nothing and no stack moves.
                    if(player.method_7357().method_7904(item)) return;
                    // The stack taken with method_5441(0) goes into the field_5808 hand, and the
                    // previously held stack is stored at index 10; VisionItem.setCooldown then
                    // runs for the player.
                    class_1799 itemstack = player.getVision().method_5441(0);
                    player.getVision().method_5447(10, player.method_6047());
                    player.method_6122(class_1268.field_5808, itemstack);
                    VisionItem.setCooldown(player);
                }
            }
            // op 1 ignores arg and puts whatever method_5441(128) returns into the field_5808
            // hand.
            case 1 -> player.method_6122(class_1268.field_5808, player.getVision().method_5441(128));
            case 2 -> {
                // arg indexes field_7498.field_7761, so arg -1, or arg equal to the slot count,
                // returns before method_7611 is called.
                if(arg < 0 || arg >= player.field_7498.field_7761.size()) return;
                class_1799 i1 = player.field_7498.method_7611(arg).method_7677();
                // Only a VisionItem stack or an empty stack is taken from the slot; the stack read
                // from the vision container is put back into that same slot.
                if(i1.method_7909() instanceof VisionItem || i1.method_7960()) {
                    class_1799 i2 = player.getVision().method_5438(arg);
                    player.getVision().method_5447(op, i1);
                    player.field_7498.method_7611(arg).method_7673(i2);
                }
            }
        }
    }
}
