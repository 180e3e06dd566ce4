// Stand-in for Fabric API's PacketSender: only the type, as the JOIN event's listeners receive it.
package net.fabricmc.fabric.api.networking.v1;

/**
 * No members. Listeners can take it as a parameter but can call nothing on it.
 */
public interface PacketSender {
}
