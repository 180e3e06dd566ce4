// Stand-in for Minecraft's PacketFlow: only the members this project calls.
package net.minecraft.network.protocol;

/**
 * The direction a packet travels, toward the server or the client.
 */
public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND
}
