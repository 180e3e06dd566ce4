// Stand-in for Minecraft's SignedMessageBody: only the members this project needs.
package net.minecraft.network.chat;

public record SignedMessageBody() {
}
