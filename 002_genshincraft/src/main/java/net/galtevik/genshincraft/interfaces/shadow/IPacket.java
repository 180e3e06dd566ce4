/*
 * Packet contract: read must consume fields in the order write produced them; handle then acts for
 * a player.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_2540;
import net.minecraft.class_3222;

public interface IPacket {

    void write(class_2540 buf);

    void read(class_2540 buf);

    void handle(class_3222 player);
}
