// Stand-in for Minecraft's ClientInformation: only the members this project needs.
package net.minecraft.server.level;

/**
 * It holds no values; ServerPlayer takes one and reads nothing from it.
 */
public record ClientInformation() {
}
