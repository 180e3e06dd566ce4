// Stand-in for Minecraft's ClientboundLoginPacket: only the members this project calls.
package net.minecraft.network.protocol.game;

public record ClientboundLoginPacket() {
}
