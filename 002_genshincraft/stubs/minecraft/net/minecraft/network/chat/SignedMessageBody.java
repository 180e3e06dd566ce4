// Stand-in for Minecraft's SignedMessageBody: the message's text (the stand-in signs nothing).
package net.minecraft.network.chat;

/**
 * The raw text that signedContent returns and the plain fallback wraps.
 */
public record SignedMessageBody(String content) {
}
