// Stand-in for Minecraft's Connection: only the members this project calls.
package net.minecraft.network;

import org.jetbrains.annotations.Nullable;

public class Connection {
    @Nullable
    private volatile PacketListener packetListener;

    public PacketListener getPacketListener() {
        return packetListener;
    }
}
