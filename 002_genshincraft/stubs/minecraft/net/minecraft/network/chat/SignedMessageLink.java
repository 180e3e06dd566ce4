// Stand-in for Minecraft's SignedMessageLink: only the members this project needs.
package net.minecraft.network.chat;

public record SignedMessageLink() {
}
