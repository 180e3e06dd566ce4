// Stand-in for Minecraft's IntegratedServer: only the members this project calls (none; it is the type of the single-player server).
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
