// Stand-in for Minecraft's ConnectionProtocol: only the members this project calls.
package net.minecraft.network;

public enum ConnectionProtocol {
    PLAY
}
