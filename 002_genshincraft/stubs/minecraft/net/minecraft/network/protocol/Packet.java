// Stand-in for Minecraft's Packet: only the members this project and the game stand-in need.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    /**
     * Each packet calls the matching listener method and passes itself.
     */
    void handle(T handler);
}
