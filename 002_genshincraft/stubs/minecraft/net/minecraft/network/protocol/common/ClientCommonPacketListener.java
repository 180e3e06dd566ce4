// Stand-in for Minecraft's ClientCommonPacketListener: only the members this project needs.
package net.minecraft.network.protocol.common;

import net.minecraft.network.PacketListener;

public interface ClientCommonPacketListener extends PacketListener {
}
