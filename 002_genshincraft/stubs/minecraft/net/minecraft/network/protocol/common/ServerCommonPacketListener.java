// Stand-in for Minecraft's ServerCommonPacketListener: only the members this project needs.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ServerCommonPacketListener extends PacketListener {
}
