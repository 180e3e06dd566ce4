// Stand-in for Minecraft's ServerEntity: only the members this project needs.
package net.minecraft.server.level;

public class ServerEntity {
}
