/*
 * Sends one index from the client; on the server, handle() spends wish points and gives the player
 * the stack that WishSystem.get(index) returns. A player with fewer than 30 points only gets the
 * menu.genshincraft.points_not_enough message styled with class_124.field_1061.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.misc.shadow.WishSystem;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class WishShopPacket implements IPacket {

    private int index;

    public WishShopPacket() {
    }

    public WishShopPacket(int index) {
        this.index = index;
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(index);
    }

    @Override
    public void read(class_2540 buf) {
        index = buf.readInt();
    }

    @Override
    public void handle(class_3222 player) {
        if(player.getWishPoints() < 30) {
            player.method_43496(class_2561.method_43471("menu.genshincraft.points_not_enough").method_27692(class_124.field_1061));
            return;
        }
        // The purchase happens only when method_5805() is true and method_14239() is false;
        // otherwise the points are kept and nothing is given.
        if(player.method_5805() && !player.method_14239()) {
            player.subWishPoints();
            // Points are taken before the stack is added, and method_7346 runs after it.
            player.method_31548().method_7398(WishSystem.get(index));
            player.method_7346();
        }
    }
}
