// Stand-in for Minecraft's SignedMessageLink: the sender of a message.
package net.minecraft.network.chat;

import java.util.UUID;

public record SignedMessageLink(UUID sender) {
}
