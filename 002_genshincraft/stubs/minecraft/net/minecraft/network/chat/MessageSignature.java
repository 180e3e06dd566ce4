// Stand-in for Minecraft's MessageSignature: only the members this project needs.
package net.minecraft.network.chat;

/**
 * With no components, every instance of this record equals every other one.
 */
public record MessageSignature() {
}
