// Stand-in for Minecraft's PacketListener: only the members this project needs.
package net.minecraft.network;

/**
 * A marker type; Connection casts it to whatever listener a packet expects.
 */
public interface PacketListener {
}
